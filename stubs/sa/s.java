// Stand-in for a Cloud Firestore internal (obfuscated sa.s: value helpers; c is null; Firestore is not served)
package sa;

import proto.v1_2;

public final class s {
    public static final v1_2 c = new v1_2();

    public static v1_2 k(Object fields) {
        return new v1_2();
    }

    public static v1_2 l(Object reference) {
        return new v1_2();
    }

    public static v1_2 g(Object value) {
        return new v1_2();
    }
}
