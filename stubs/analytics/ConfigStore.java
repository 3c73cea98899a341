// Stands in for the Measurement SDK's config store (zzgv-like; not served): the members ConfigCache calls.
package analytics;

import com.google.android.gms.internal.ads.g0_2;

public class ConfigStore {
    public MeasurementHost host;
    public Object service;
    public final g0_2 cache = new g0_2(20);

    public void ensureWorkerThread() {
    }

    public Object parseConfig(String appId, byte[] bytes) {
        return null;
    }

    public void applyConfig(String appId, Object config) {
    }
}
