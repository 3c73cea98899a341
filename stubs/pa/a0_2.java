// Stand-in for a Cloud Firestore internal (obfuscated pa.a0_2: a query built from its parts; Firestore is not served)
package pa;

import java.util.List;

public class a0_2 {
    public a0_2(sa.m_2 path, String collectionGroup, List<?> filters, List<?> orderBys, long limit, c_2 startAt, c_2 endAt) {
    }
}
