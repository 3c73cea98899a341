// Stand-in for a Cloud Firestore internal (obfuscated pa.e_2: the remote serializer (database id b); Firestore is not served)
package pa;

import proto.v1_2;
import sa.m_2;

public class e_2 {
    public Object b;

    public Object c(Object name) {
        return name;
    }

    public Object d(Object write) {
        return write;
    }

    public static Object f(Object timestamp) {
        return timestamp;
    }

    public static ua.e_2 a(v1_2 value) {
        return new ua.e_2() {
            @Override
            public String a() {
                return "";
            }
        };
    }

    public static Object b(Object filter) {
        return filter;
    }

    public static m_2 e(Object name) {
        return m_2.n(String.valueOf(name));
    }

    public static m_2 o(m_2 path) {
        return path;
    }
}
