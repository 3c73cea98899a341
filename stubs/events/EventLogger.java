// Stand-in for the Mobile Ads SDK's internal event logger (not served): it logs the event.
package events;

import android.util.Log;
import android.util.Pair;

public final class EventLogger {
    @SafeVarargs
    public static void log(Object context, String event, Pair<String, String>... pairs) {
        Log.d("Ads", event);
    }
}
