/*
 * Adapts one class to several callback roles, with each instance told apart only by the int kind
 * fixed at construction. As a FlagSource, zza switches on kind to read one measurement flag value.
 * It returns that value boxed as a Boolean, String, Integer or Long, so the caller must know which
 * type its kind yields. finishUnlockActivity closes whatever activity UnlockActivity.instance
 * holds, and the two scroll callbacks do nothing. The shared preset instances cover kinds 6
 * through 29, but kinds 28 and 29 have no case of their own and reach the default branch.
 */
package flags;

import android.app.Activity;

import callbacks.Callback;

import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.k5_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.internal.measurement.z4_2;

import events.EventCallback;

import io.tellarel.applock.presentation.unlock.system.UnlockActivity;

import java.util.List;

import measurement.FlagRegistry;
import measurement.FlagSource;

import scrolling.ScrollFeedbackCallback;

public final class FlagSupplier
        implements EventCallback, ScrollFeedbackCallback, FlagSource, Callback {

    /**
     * Shared preset instances, one per kind from 6 to 29; SLOT_28 and SLOT_29 both read the
     * default-branch flag in zza.
     */
    public static final FlagSupplier SLOT_6 = new FlagSupplier(6);
    public static final FlagSupplier SLOT_7 = new FlagSupplier(7);
    public static final FlagSupplier SLOT_8 = new FlagSupplier(8);
    public static final FlagSupplier SLOT_9 = new FlagSupplier(9);
    public static final FlagSupplier SLOT_10 = new FlagSupplier(10);
    public static final FlagSupplier SLOT_11 = new FlagSupplier(11);
    public static final FlagSupplier SLOT_12 = new FlagSupplier(12);
    public static final FlagSupplier SLOT_13 = new FlagSupplier(13);
    public static final FlagSupplier SLOT_14 = new FlagSupplier(14);
    public static final FlagSupplier SLOT_15 = new FlagSupplier(15);
    public static final FlagSupplier SLOT_16 = new FlagSupplier(16);
    public static final FlagSupplier SLOT_17 = new FlagSupplier(17);
    public static final FlagSupplier SLOT_18 = new FlagSupplier(18);
    public static final FlagSupplier SLOT_19 = new FlagSupplier(19);
    public static final FlagSupplier SLOT_20 = new FlagSupplier(20);
    public static final FlagSupplier SLOT_21 = new FlagSupplier(21);
    public static final FlagSupplier SLOT_22 = new FlagSupplier(22);
    public static final FlagSupplier SLOT_23 = new FlagSupplier(23);
    public static final FlagSupplier SLOT_24 = new FlagSupplier(24);
    public static final FlagSupplier SLOT_25 = new FlagSupplier(25);
    public static final FlagSupplier SLOT_26 = new FlagSupplier(26);
    public static final FlagSupplier SLOT_27 = new FlagSupplier(27);
    public static final FlagSupplier SLOT_28 = new FlagSupplier(28);
    public static final FlagSupplier SLOT_29 = new FlagSupplier(29);

    /**
     * Any int is accepted without a range check, so a kind outside 6 to 27 simply selects the
     * default branch of zza.
     */
    public FlagSupplier(final int value) {
        this.kind = value;
    }

    /**
     * Synchronized on this supplier only, so calls made through different preset instances do not
     * exclude one another.
     */
    public synchronized final void finishUnlockActivity() {
        // The static field is read once into a local, so the null check and the finish call act on
        // the same activity even if the field changes in between.
        Activity instance = UnlockActivity.instance;
        // With no unlock activity recorded there is nothing to close, and the call does nothing.
        if (instance == null) {
            return;
        }
        instance.finish();
        // Passing 0 for both animations right after finish suppresses the exit transition, so the
        // activity disappears without animating.
        instance.overridePendingTransition(0, 0);
    }

    /**
     * Scroll limits get no response because the body is empty, and onScrollProgress below is empty
     * in the same way.
     */
    @Override
    public final void onScrollLimit(int deviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public final void onScrollProgress(int deviceId, int source, int axis, int delta) {
    }

    // Reads the measurement flag selected by kind, falling back to the last flag for unlisted kinds.
    @Override
    public final Object zza() {
        int i = kind;
        switch (i) {
            // The flag is unboxed and boxed again with new Boolean, so the result is a fresh
            // Boolean, never the cached Boolean.TRUE or FALSE. Compare it with equals, not ==. The
            // default branch does the same.
            case 6:
                j3_2 flag = (j3_2) i3_2.b.a.a;
                boolean value = (Boolean) k3_2.a.get();
                return new Boolean(value);
            case 7:
                List list =
                        FlagRegistry.ALL_FLAGS;
                // The result of y2_2.b.get() is discarded. The call comes before each a3_2 flag
                // read in this switch, just as k4_2.b.get() and n4_2.b.get() come before the m4_2
                // and p4_2 reads.
                y2_2.b.get();
                // h yields a string flag from a key and a default, so an unset flag here returns
                // the empty string.
                return (String) a3_2.a.h(
                        14,
                        "measurement.edpb.events_cached_in_no_data_mode",
                        "").get();
            case 8:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                // The Long flag is narrowed to int through longValue and a cast, so the caller
                // receives an Integer. With the default 50000L the result is 50000, but a value
                // above Integer.MAX_VALUE would wrap to a different int. Cases 11, 17, 18, 19 and
                // 23 narrow the same way.
                return (int) ((Long) a3_2.a.f(
                        "measurement.upload.max_public_events_per_day",
                        50000L,
                        72).get()).longValue();
            case 9:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (String) a3_2.a.h(
                        16,
                        "measurement.sgtm.google_signal.url",
                        "https://app-measurement.com/s/d").get();
            case 10:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                // The Long is returned without narrowing, unlike case 8, and cases 12 to 15 and 21
                // do the same.
                return (Long) a3_2.a.f(
                        "measurement.sgtm.upload.retry_max_wait",
                        21600000L,
                        52).get();
            case 11:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (int) ((Long) a3_2.a.f(
                        "measurement.sgtm.upload.batches_retrieval_limit",
                        5L,
                        46).get()).longValue();
            case 12:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Long) a3_2.a.f(
                        "measurement.config.cache_time",
                        86400000L,
                        5).get();
            case 13:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Long) a3_2.a.f(
                        "measurement.upload.debug_upload_interval",
                        1000L, 9).get();
            case 14:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Long) a3_2.a.f(
                        "measurement.upload.initial_upload_delay_time",
                        15000L, 64).get();
            case 15:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Long) a3_2.a.f(
                        "measurement.upload.google_signal_max_queue_time",
                        605000L,
                        15).get();
            case 16:
                list =
                        FlagRegistry.ALL_FLAGS;
                k4_2.b.get();
                // b yields a boolean flag, and its Boolean object is returned as is, unlike case 6
                // and the default branch, which box a new one.
                return (Boolean) m4_2.a.b(
                        0,
                        "measurement.test.boolean_flag",
                        false).get();
            case 17:
                list =
                        FlagRegistry.ALL_FLAGS;
                k4_2.b.get();
                // With the default -2L the narrowing gives -2, since a negative long within int
                // range passes through the cast unchanged.
                return (int) ((Long) m4_2.a.f(
                        "measurement.test.int_flag",
                        -2L, 3).get()).longValue();
            case 18:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (int) ((Long) a3_2.a.f(
                        "measurement.max_bundles_per_iteration",
                        100L, 3).get()).longValue();
            case 19:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (int) ((Long) a3_2.a.f(
                        "measurement.dma_consent.max_daily_dcu_realtime_events",
                        1L, 18).get()).longValue();
            case 20:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (String) a3_2.a.h(
                        32,
                        "measurement.rb.attribution.app_allowlist",
                        "").get();
            case 21:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Long) a3_2.a.f(
                        "measurement.rb.attribution.max_queue_time",
                        864000000L,
                        57).get();
            case 22:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (Boolean) a3_2.a.b(
                        2,
                        "measurement.config.bundle_for_all_apps_on_backgrounded",
                        true).get();
            case 23:
                list =
                        FlagRegistry.ALL_FLAGS;
                y2_2.b.get();
                return (int) ((Long) a3_2.a.f(
                        "measurement.upload.max_bundle_size",
                        65536L, 66).get()).longValue();
            case 24:
                list =
                        FlagRegistry.ALL_FLAGS;
                k5_2 flagHolder = (k5_2) j5_2.b.a.a;
                // The holder's Boolean is returned without boxing it again, as are the results of
                // cases 25 and 27.
                return (Boolean) l5_2.a.get();
            case 25:
                list =
                        FlagRegistry.ALL_FLAGS;
                a5_2 flagSet = (a5_2) z4_2.b.a.a;
                return (Boolean) b5_2.a.get();
            case 26:
                list =
                        FlagRegistry.ALL_FLAGS;
                n4_2.b.get();
                return (Boolean) p4_2.a.b(
                        8,
                        "measurement.rb.attribution.uuid_generation",
                        true).get();
            case 27:
                list =
                        FlagRegistry.ALL_FLAGS;
                u4_2 flagGroup = (u4_2) t4.b.a.a;
                return (Boolean) v4_2.b.get();
            // Reached for kinds 28 and 29 and for every other unlisted value, including any int
            // outside 6 to 27 passed to the constructor.
            default:
                b4_2 defaultFlag = (b4_2) a4_2.b.a.a;
                boolean defaultValue = (Boolean) c4_2.b.get();
                return new Boolean(defaultValue);
        }
    }

    /**
     * Selects the zza branch, and since it is final, the flag a supplier reads is fixed at
     * construction.
     */
    public final int kind;
}
