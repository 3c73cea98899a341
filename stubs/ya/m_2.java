// Stand-in for a Cloud Firestore internal (obfuscated ya.m_2: mapper options, d the default; Firestore is not served)
package ya;

public final class m_2 {
    public static final Object d = new Object();
}
