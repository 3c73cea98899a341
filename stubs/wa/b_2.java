// Stand-in for a Firestore local-store protobuf message (obfuscated wa.b_2: MaybeDocument; Firestore is not served)
package wa;

public class b_2 {
    public int y() {
        return 0;
    }

    public boolean z() {
        return false;
    }

    public Part A() {
        return new Part();
    }

    public Part B() {
        return new Part();
    }

    public Part x() {
        return new Part();
    }

    public static class Part {
        public Object w() {
            return null;
        }

        public Object x() {
            return null;
        }

        public Object y() {
            return null;
        }

        public Object z() {
            return null;
        }
    }
}
