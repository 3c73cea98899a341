// Stand-in for a play-services telemetry internal (obfuscated h6.d_2: the telemetry client; its log call fails (no service); not served)
package h6;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d_2 {
    public static final Object L = new Object();

    public d_2(Context context, Object activity, Object api, Object options, Object settings) {
    }

    public Task<Object> d(Object data) {
        return Tasks.forException(new Exception("Telemetry not available"));
    }
}
