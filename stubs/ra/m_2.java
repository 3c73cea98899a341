// Stand-in for a Cloud Firestore internal (obfuscated ra.m_2: query purposes; Firestore is not served)
package ra;

public enum m_2 {
    LISTEN
}
