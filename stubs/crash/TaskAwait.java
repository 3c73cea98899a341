// Stand-in for Crashlytics' Utils.awaitEvenIfOnMainThread (internal; not served).
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskAwait {
    public static Object await(Task<Object> task) throws Exception {
        // Tasks.await throws on the main thread, unlike Crashlytics' awaitEvenIfOnMainThread.
        return Tasks.await(task);
    }
}
