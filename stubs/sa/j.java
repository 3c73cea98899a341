// Stand-in for a Cloud Firestore internal (obfuscated sa.j: a field path; Firestore is not served)
package sa;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final List<String> a = new ArrayList<>();

    /**
     * Plain dot split; Firestore also parses backtick-quoted segments.
     */
    public static j n(String path) {
        j result = new j();
        if (path != null && !path.isEmpty()) {
            for (String part : path.split("\\.")) {
                result.a.add(part);
            }
        }
        return result;
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }

    public Object b(String segment) {
        j result = new j();
        result.a.addAll(a);
        result.a.add(segment);
        return result;
    }
}
