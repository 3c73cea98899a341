// Stands in for FirebaseApp as compiled (obfuscated z8.f_2; BackgroundTaskCoroutine kind 8): initialize
// (h), the default app (d), its components by type (b) and the data-collection default (j).
package z8;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    private static f_2 instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private f_2() {
        components.put(h9.e_2.class, new h9.e_2(this));
        components.put(l9.d_2.class, new g9.a_2());
    }

    /**
     * Always yields an app; Firebase returns null when no default options load from resources.
     */
    public static synchronized f_2 h(Context context) {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public static synchronized f_2 d() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized.");
        }
        return instance;
    }

    public <T> T b(Class<T> type) {
        return type.cast(components.get(type));
    }

    public boolean j() {
        return true;
    }
}
