// Stand-in for a Cloud Firestore internal (obfuscated ua.o_2: a sort stage, orderings c, options b, d the default by name; Firestore is not served)
package ua;

public class o_2 extends p_2 {
    public static final o_2 d = new o_2(new m_2[] {new m_2(f_2.c, l_2.ASCENDING)}, j.a);
    public final m_2[] c;
    public final Object b;

    public o_2(m_2[] orderings, Object options) {
        this.c = orderings;
        this.b = options;
    }
}
