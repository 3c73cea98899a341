// Stand-in for a Cloud Firestore internal (obfuscated pa.c0_2: a query target; Firestore is not served)
package pa;

public class c0_2 extends x8.e0_2 {
    public c0_2(Object query) {
    }
}
