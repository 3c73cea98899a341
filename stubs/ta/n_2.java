// Stand-in for a Cloud Firestore internal (obfuscated ta.n_2: the server timestamp operation a; Firestore is not served)
package ta;

public final class n_2 {
    public static final Object a = new Object();
}
