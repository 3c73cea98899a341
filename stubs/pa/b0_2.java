// Stand-in for a Cloud Firestore internal (obfuscated pa.b0_2: a pipeline query target; Firestore is not served)
package pa;

public class b0_2 extends x8.e0_2 {
    public b0_2(Object pipeline) {
    }
}
