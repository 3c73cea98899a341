// Stand-in for a Firestore local-store protobuf message (obfuscated wa.k_2: WriteBatch; Firestore is not served)
package wa;

public class k_2 {
    public int z() {
        return 0;
    }

    public Time A() {
        return new Time();
    }

    public int y() {
        return 0;
    }

    public Object x(int index) {
        return null;
    }

    public int C() {
        return 0;
    }

    public proto.y1_2 B(int index) {
        return new proto.y1_2();
    }

    public static class Time {
        public long x() {
            return 0L;
        }

        public int w() {
            return 0;
        }
    }
}
