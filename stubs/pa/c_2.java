// Stand-in for a Cloud Firestore internal (obfuscated pa.c_2: a bound; Firestore is not served)
package pa;

public class c_2 {
    public c_2(Object position, boolean before) {
    }
}
