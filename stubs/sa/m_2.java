// Stand-in for a Cloud Firestore internal (obfuscated sa.m_2: a resource path; b is the empty one, d its canonical text; Firestore is not served)
package sa;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public static final m_2 b = new m_2();
    public final List<String> a = new ArrayList<>();

    /**
     * Drops empty segments silently; Firestore rejects a path containing "//".
     */
    public static m_2 n(String path) {
        m_2 result = new m_2();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                result.a.add(part);
            }
        }
        return result;
    }

    public String d() {
        return String.join("/", a);
    }

    public Object b(String segment) {
        m_2 result = new m_2();
        result.a.addAll(a);
        result.a.add(segment);
        return result;
    }
}
