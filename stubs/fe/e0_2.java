// Stands in for kotlinx-coroutines' JobKt helpers as compiled (obfuscated fe.e0_2): the context's job
// (p) and invokeOnCompletion with onCancelling (s), as BackgroundTaskCoroutine kind 7 calls them.
package fe;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class e0_2 {
    public static Job p(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static DisposableHandle s(Job job, boolean onCancelling, b2_2 handler) {
        return job.invokeOnCompletion(onCancelling, true, handler);
    }
}
