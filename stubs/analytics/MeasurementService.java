// Stands in for the Measurement SDK's service (not served): its logger and the initialized check.
package analytics;

public class MeasurementService {
    public Logger logger = new Logger();

    public static void ensureInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static class Logger {
        public final Channel verbose = new Channel();
    }

    public static class Channel {
        public void log(String value, String message) {
            android.util.Log.v("FA", message + ": " + value);
        }
    }
}
