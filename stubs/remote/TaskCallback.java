// Stand-in for a play-services binder callback that completes a task (internal; not served).
package remote;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCallback extends Binder {
    public final TaskCompletionSource<?> source;

    public TaskCallback(int kind, TaskCompletionSource<?> source) {
        this.source = source;
    }
}
