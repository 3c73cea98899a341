// Stand-in for a Firestore protobuf message (obfuscated proto.v1_2: Value; Firestore is not served)
package proto;

import java.util.HashMap;
import java.util.Map;

public class v1_2 {
    public static u1_2 b0() {
        return new u1_2();
    }

    public static void A(v1_2 value) {
    }

    public int T() {
        return 0;
    }

    public String Q() {
        return "";
    }

    public String R() {
        return "";
    }

    public MapValue P() {
        return new MapValue();
    }

    public long O() {
        return 0L;
    }

    public boolean X() {
        return true;
    }

    public static class MapValue {
        public Map<Object, Object> w() {
            return new HashMap<>();
        }
    }
}
