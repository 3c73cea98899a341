// Stands in for DataStore's Preferences as compiled (obfuscated s1.b_2; datastore-preferences is not
// in the build): asMap (a) with keys carrying their name (Key.a), as BackgroundTaskCoroutine kind 10
// reads them.
package s1;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    private final Map<Key, Object> values = new LinkedHashMap<>();

    public Map<Key, Object> a() {
        return values;
    }

    public static final class Key {
        public final String a;

        public Key(String name) {
            a = name;
        }
    }
}
