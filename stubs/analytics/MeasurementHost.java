// Stands in for the Measurement SDK's host (not served): its database and the initialized check.
package analytics;

import kotlin.Pair;

public class MeasurementHost {
    public Database database;

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static class Database {
        public Pair<Object, Object> queryConfig(String appId) {
            return null;
        }
    }
}
