// Stand-in for a Firestore protobuf message (obfuscated proto.u1_2: Value.Builder; Firestore is not served)
package proto;

public class u1_2 extends com.google.protobuf.c0_2 {
    public void i(Object value) {
    }

    public void h(Object value) {
    }

    public void f(Object value) {
    }
}
