// Stand-in for the Mobile Ads SDK's service registry (internal; not served): its error reporter logs.
package adruntime;

import android.util.Log;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable t) {
            Log.w("Ads", where, t);
        }
    }
}
