// Stand-in for a play-services internal (obfuscated u6.c_2: a task callback binder; not served)
package u6;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class c_2 extends Binder {
    public c_2(int kind, TaskCompletionSource<?> source) {
    }
}
