// Stand-in for a play-services internal (obfuscated q6.b_2: a task callback binder; not served)
package q6;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 extends Binder {
    public b_2(int kind, TaskCompletionSource<?> source) {
    }
}
