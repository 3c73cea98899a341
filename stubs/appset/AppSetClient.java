// Stand-in for play-services-appset's client (not served): no app set id is available.
package appset;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppSetClient {
    public Task<Object> getInfo() {
        return Tasks.forException(new Exception("App set id not available"));
    }
}
