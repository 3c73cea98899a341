// Stand-in for a Cloud Firestore internal (obfuscated z8.m_2: a Timestamp; Firestore is not served)
package z8;

public class m_2 {
    public m_2(int nanos, long seconds) {
    }
}
