// Stand-in for a Cloud Firestore internal (obfuscated vb.d0_2: MapValue; Firestore is not served)
package vb;

public class d0_2 {
    public static d0_2 u() {
        return new d0_2();
    }

    public static d0_2 z() {
        return new d0_2();
    }

    public void f(String key, proto.v1_2 value) {
    }
}
