// Stand-in for the Mobile Ads SDK's signal generator (internal; not served).
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final AtomicInteger requestCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Object logContext;

    public void initializeWebView() {
    }
}
