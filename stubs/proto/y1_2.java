// Stand-in for a Firestore protobuf message (obfuscated proto.y1_2: Write; Firestore is not served)
package proto;

public class y1_2 {
    public static com.google.protobuf.c0_2 M(y1_2 write) {
        return new com.google.protobuf.c0_2();
    }

    public static void u(y1_2 write, r_2 transform) {
    }

    public boolean I() {
        return false;
    }

    public boolean J() {
        return false;
    }

    public Transforms C() {
        return new Transforms();
    }

    public static class Transforms {
        public Iterable<Object> u() {
            return new java.util.ArrayList<>();
        }
    }
}
