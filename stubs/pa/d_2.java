// Stand-in for a Cloud Firestore internal (obfuscated pa.d_2: a composite filter (filters a); Firestore is not served)
package pa;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Object> a = new ArrayList<>();

    public boolean e() {
        return true;
    }
}
