// Stand-in for a CameraX config internal (obfuscated z.c_2: a mutable options bundle; CameraX is not in the build)
package z;

import java.util.Map;
import java.util.TreeMap;

public class c_2 {
    private final TreeMap<Object, Object> options;

    public c_2(TreeMap<Object, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public void a(Object key, Object value) {
        Map<Object, Object> values = (Map<Object, Object>) options.computeIfAbsent(key, k -> new TreeMap<>());
        values.put(new b_2("default"), value);
    }
}
