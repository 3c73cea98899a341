// Stand-in for a Cloud Firestore internal (obfuscated ua.b_2: a collection stage; Firestore is not served)
package ua;

public class b_2 extends p_2 {
    public b_2(sa.m_2 path, Object serializer, Object options) {
    }
}
