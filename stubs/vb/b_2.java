// Stand-in for a Cloud Firestore internal (obfuscated vb.b_2: ArrayValue; Firestore is not served)
package vb;

public class b_2 extends com.google.protobuf.c0_2 {
    public static b_2 z() {
        return new b_2();
    }

    public static void t(b_2 array, proto.v1_2 value) {
    }
}
