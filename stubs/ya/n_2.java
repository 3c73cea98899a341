// Stand-in for a Cloud Firestore internal (obfuscated ya.n_2: the POJO mapper; Firestore is not served)
package ya;

public final class n_2 {
    public static Object b(Object value, Object options) {
        return value;
    }
}
