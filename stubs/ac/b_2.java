// Stand-in for play-services-appset's AppSetIdClient as compiled (obfuscated ac.b_2)
package ac;

import com.google.android.gms.tasks.Task;

public interface b_2 {
    Task<Object> b();
}
