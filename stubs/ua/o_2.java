// Stand-in for a Cloud Firestore internal (obfuscated ua.o_2: a sort stage; Firestore is not served)
package ua;

public class o_2 extends p_2 {
    public o_2(m_2[] orderings, Object options) {
    }
}
