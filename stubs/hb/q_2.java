// Stand-in for FCM's ImageDownload (obfuscated hb.q_2; firebase-messaging internals): it downloads nothing
package hb;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.net.URL;
import java.util.concurrent.Future;

public class q_2 implements Closeable {
    public final URL url;
    public Future<?> b;
    public Task<Object> c;

    public q_2(URL url) {
        this.url = url;
    }

    @Override
    public void close() {
        if (b != null) {
            b.cancel(true);
        }
    }
}
