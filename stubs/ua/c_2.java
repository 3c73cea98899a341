// Stand-in for a Cloud Firestore internal (obfuscated ua.c_2: a documents stage over paths c; Firestore is not served)
package ua;

public class c_2 extends p_2 {
    public final sa.m_2[] c;

    public c_2(sa.m_2[] paths, Object options) {
        this.c = paths;
    }
}
