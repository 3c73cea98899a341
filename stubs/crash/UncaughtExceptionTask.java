// Stand-in for Crashlytics' uncaught-exception job (internal; not served): it has nothing to record.
package crash;

import java.util.concurrent.Callable;

public class UncaughtExceptionTask implements Callable<Object> {
    public UncaughtExceptionTask(CrashController controller, long time, Throwable error, Thread thread, Object settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
