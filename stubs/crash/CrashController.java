// Stand-in for Crashlytics' controller (internal; not served): its common worker runs tasks in order.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class CrashController {
    public final Workers workers = new Workers();

    public static final class Workers {
        public final Worker common = new Worker();
    }

    public static final class Worker {
        public Task<Object> submit(Callable<Object> task) {
            // A new executor per call, so unlike Crashlytics' common worker, submitted tasks may
            // overlap.
            return Tasks.call(Executors.newSingleThreadExecutor(), task);
        }
    }
}
