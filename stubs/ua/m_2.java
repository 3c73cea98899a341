// Stand-in for a Cloud Firestore internal (obfuscated ua.m_2: an ordering; Firestore is not served)
package ua;

public class m_2 {
    public m_2(e_2 expression, l_2 direction) {
    }
}
