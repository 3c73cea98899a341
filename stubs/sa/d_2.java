// Stand-in for a Cloud Firestore internal (obfuscated sa.d_2: an index segment; Firestore is not served)
package sa;

public class d_2 {
    public d_2(int kind, j fieldPath) {
    }
}
