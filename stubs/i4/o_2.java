// Stand-in for a play-services-appset internal task (obfuscated i4.o_2; not served)
package i4;

import com.google.android.gms.tasks.TaskCompletionSource;

public class o_2 implements Runnable {
    private final TaskCompletionSource<Object> source;

    public o_2(int kind, Object owner, TaskCompletionSource<Object> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetException(new Exception("App set id not available"));
    }
}
