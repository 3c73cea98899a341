// Stand-in for a Cloud Firestore internal (obfuscated ta.i_2: a mutation batch; Firestore is not served)
package ta;

import java.util.List;

public class i_2 {
    public i_2(int batchId, Object localWriteTime, List<?> baseMutations, List<?> mutations) {
    }
}
