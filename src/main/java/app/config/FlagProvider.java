/*
 * Supplies configuration values for a measurement library through one class with four roles, where
 * each instance's integer kind selects which value it returns. parse builds a Settings object from
 * a settings JSON object and fills in defaults for absent keys. getValue switches on kind and
 * reads one typed flag (Boolean, Long, Integer or String) from a holder in
 * com.google.android.gms.internal.measurement, with the flag's name and default passed in where
 * the call takes them. The shared static instances are the usual entry points, one per kind from 6
 * to 29.
 */
package app.config;

import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.c5;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.y2_2;

import environment.Environment;
import factory.ValueFactory;
import features.FeatureSettings;
import flags.FlagRegistry;
import flags.FlagValueSource;
import provider.ValueProvider;
import settings.SessionSettings;
import settings.Settings;
import settings.SettingsParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagProvider implements ValueProvider, ValueFactory, SettingsParser, FlagValueSource {
    /**
     * Picks the branch taken in getValue; it is final, so an instance always returns the same
     * flag.
     */
    public final int kind;

    /**
     * Kinds 6 to 28 each have their own case in getValue; 29 has none and so reaches the default
     * branch.
     */
    public static final FlagProvider ENABLED_FLAG = new FlagProvider(6);
    public static final FlagProvider UNINSTALL_AD_ID_CACHE_TIME = new FlagProvider(7);
    public static final FlagProvider CONFIG_STRING_FLAG = new FlagProvider(8);
    public static final FlagProvider MAX_STORED_EVENTS_PER_APP = new FlagProvider(9);
    public static final FlagProvider SGTM_UPLOAD_RETRY_INTERVAL = new FlagProvider(10);
    public static final FlagProvider SGTM_BATCH_RETRY_MAX_COUNT = new FlagProvider(11);
    public static final FlagProvider SGTM_MIN_DELAY_AFTER_BACKGROUND = new FlagProvider(12);
    public static final FlagProvider UPLOAD_INTERVAL = new FlagProvider(13);
    public static final FlagProvider STALE_DATA_DELETION_INTERVAL = new FlagProvider(14);
    public static final FlagProvider UPLOAD_RETRY_COUNT = new FlagProvider(15);
    public static final FlagProvider SERVICE_IDLE_DISCONNECT_MILLIS = new FlagProvider(16);
    public static final FlagProvider TEST_LONG_FLAG = new FlagProvider(17);
    public static final FlagProvider MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new FlagProvider(18);
    public static final FlagProvider MAX_BUNDLES = new FlagProvider(19);
    public static final FlagProvider ATTRIBUTION_URI_PATH = new FlagProvider(20);
    public static final FlagProvider ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE = new FlagProvider(21);
    public static final FlagProvider MAX_TRIGGER_URIS_QUERIED_AT_ONCE = new FlagProvider(22);
    public static final FlagProvider DEFAULT_FLAG_VALUES = new FlagProvider(23);
    public static final FlagProvider FEATURE_FLAG_ONE = new FlagProvider(24);
    public static final FlagProvider FEATURE_FLAG_TWO = new FlagProvider(25);
    public static final FlagProvider ATTRIBUTION_SERVICE_ENABLED = new FlagProvider(26);
    public static final FlagProvider FEATURE_FLAG_THREE = new FlagProvider(27);
    public static final FlagProvider AD_ID_CACHE_TIME = new FlagProvider(28);
    public static final FlagProvider FALLBACK_BOOLEAN_FLAG = new FlagProvider(29);

    /**
     * Any int is accepted, and a kind outside 6 to 28 reads the same Boolean as the default
     * branch.
     */
    public FlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings parse(Environment environment, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // When the key is absent, cache_duration defaults to 3600 and is later scaled to
        // milliseconds for the expiry.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a "session" object, the limit falls back to the same default of 8 that is used
        // when the object lacks the key.
        SessionSettings session = json.has("session") ? new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 0, (byte) 0) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), 0, (byte) 0);
        // getJSONObject throws JSONException when "features" is missing or is not an object, so
        // parse fails rather than using defaults.
        JSONObject featureJson = json.getJSONObject("features");
        // An explicit expires_at wins; otherwise expiry is now plus cacheDuration times 1000L, and
        // the long literal keeps the product from overflowing int. Example: cache_duration 3600
        // gives 3,600,000 ms after the current time. collect_reports defaults to true, and the two
        // other feature switches default to false.
        return new Settings(json.has("expires_at") ? json.optLong("expires_at") : (cacheDuration * 1000L) + System.currentTimeMillis(), session, new FeatureSettings(featureJson.optBoolean("collect_reports", true), featureJson.optBoolean("collect_anrs", false), featureJson.optBoolean("collect_build_ids", false)), uploadRate, backoffBase, backoffStepSeconds);
    }

    // The unused reads below make sure the flag registry and holder classes are initialised first.
    @Override
    public Object getValue() {
        // Each non-default case reads its holder before returning, and the default branch handles
        // every kind without a case.
        switch (this.kind) {
            case 6: {
                f3_2 flagHolder = (f3_2) e3_2.b.a.a;
                // Unboxes and then re-wraps the flag with new Boolean, so callers get a new
                // Boolean instance that is equal to the flag but not the same object.
                return new Boolean(((Boolean) h3_2.a.get()).booleanValue());
            }
            case 7: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // The name and the default 3600000L are passed to the holder's f call, whose get
                // yields a Long.
                return (Long) a3_2.a.f("measurement.app_uninstalled_additional_ad_id_cache_time", 3600000L, 1).get();
            }
            case 8: {
                List registered = FlagRegistry.registered;
                m3 flagHolder = (m3) l3_2.b.a.a;
                return (String) n3_2.c.get();
            }
            case 9: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // The Long flag is cast to int before boxing, so a value outside int range wraps.
                // Example: the default 100000L becomes Integer 100000.
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.store.max_stored_events_per_app", 100000L, 20).get()).longValue());
            }
            case 10: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return (Long) a3_2.a.f("measurement.sgtm.upload.retry_interval", 600000L, 51).get();
            }
            case 11: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // Same narrowing as the store limit: the default 10L is returned as Integer 10.
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.sgtm.batch.retry_max_count", 10L, 42).get()).longValue());
            }
            case 12: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return (Long) a3_2.a.f("measurement.sgtm.upload.min_delay_after_background", 600000L, 48).get();
            }
            case 13: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return (Long) a3_2.a.f("measurement.upload.interval", 3600000L, 65).get();
            }
            case 14: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return (Long) a3_2.a.f("measurement.upload.stale_data_deletion_interval", 86400000L, 53).get();
            }
            case 15: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // Returned as an Integer; the default is 6L narrowed to 6.
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.upload.retry_count", 6L, 76).get()).longValue());
            }
            case 16: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // The default is 5000L, returned as a Long without narrowing.
                return (Long) a3_2.a.f("measurement.service_client.idle_disconnect_millis", 5000L, 36).get();
            }
            case 17: {
                List registered = FlagRegistry.registered;
                k4_2.b.get();
                // Unlike most cases, this reads through the k4_2 and m4_2 holders rather than y2_2
                // and a3_2, and its default is -1L.
                return (Long) m4_2.a.f("measurement.test.long_flag", -1L, 4).get();
            }
            case 18: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.upload.max_item_scoped_custom_parameters", 27L, 23).get()).longValue());
            }
            case 19: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.upload.max_bundles", 100L, 67).get()).longValue());
            }
            case 20: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // String flags use h, which takes the int first, then the name and then the
                // default path.
                return (String) a3_2.a.h(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
            }
            case 21: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                return (String) a3_2.a.h(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 22: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // Returned as an Integer after narrowing the Long flag; the default is 0L.
                return Integer.valueOf((int) ((Long) a3_2.a.f("measurement.rb.attribution.max_trigger_uris_queried_at_once", 0L, 25).get()).longValue());
            }
            case 23: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // Boolean flags use b, which takes the int, the name and the default true.
                return (Boolean) a3_2.a.b(10, "measurement.config.default_flag_values", true).get();
            }
            case 24: {
                List registered = FlagRegistry.registered;
                v3_2 flagHolder = (v3_2) u3_2.b.a.a;
                return (Boolean) w3_2.c.get();
            }
            case 25: {
                List registered = FlagRegistry.registered;
                s3_2 flagHolder = (s3_2) r3_2.b.a.a;
                return (Boolean) t3_2.a.get();
            }
            case 26: {
                List registered = FlagRegistry.registered;
                n4_2.b.get();
                // Reads through the n4_2 and p4_2 holders, with a default of true.
                return (Boolean) p4_2.a.b(6, "measurement.rb.attribution.service", true).get();
            }
            case 27: {
                List registered = FlagRegistry.registered;
                r4_2 flagHolder = (r4_2) q4_2.b.a.a;
                return (Boolean) s4_2.a.get();
            }
            case 28: {
                List registered = FlagRegistry.registered;
                y2_2.b.get();
                // The default is 10000L, returned as a Long.
                return (Long) a3_2.a.f("measurement.ad_id_cache_time", 10000L, 0).get();
            }
            default: {
                // Covers kind 29 and any other kind without a case; like kind 6, it returns a new
                // Boolean wrapper.
                d5_2 flagHolder = (d5_2) c5.b.a.a;
                return new Boolean(((Boolean) e5_2.a.get()).booleanValue());
            }
        }
    }
}
