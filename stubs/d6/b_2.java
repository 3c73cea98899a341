// Stand-in for Firebase's request deduplicator (obfuscated d6.b_2; not served): pending keys in a
package d6;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Map<Object, Object> a = new HashMap<>();
}
