// Stand-in for Crashlytics' analytics event receiver (Crashlytics internals not served).
package reporting;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(Bundle bundle);
}
