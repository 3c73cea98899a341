// Stand-in for a Crashlytics internal (obfuscated u9.k_2: the controller; not served)
package u9;

import com.google.android.gms.tasks.TaskCompletionSource;

public class k_2 {
    public final Reports m = new Reports();
    public final Ids e = new Ids();
    public final TaskCompletionSource<Object> q = new TaskCompletionSource<>();

    public static void a(k_2 controller) {
    }

    public static class Reports {
        public void h(Object a, Object b) {
        }
    }

    public static class Ids {
        public Object a;
    }
}
