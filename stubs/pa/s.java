// Stand-in for a Cloud Firestore internal (obfuscated pa.s: a query; Firestore is not served)
package pa;

public class s {
    public static s a(sa.m_2 path) {
        return new s();
    }

    public Object f() {
        return this;
    }
}
