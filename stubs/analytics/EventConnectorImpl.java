// Stand-in for Firebase Analytics' connector used by Crashlytics (internal; not served): it logs the event.
package analytics;

import android.os.Bundle;
import android.util.Log;

public class EventConnectorImpl {
    public void logEvent(String origin, String name, Bundle params) {
        Log.d("AnalyticsConnector", origin + " " + name + " " + params);
    }
}
