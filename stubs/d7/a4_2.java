// Stand-in for a Firebase measurement internal (obfuscated d7.a4_2: the upload scheduler; not served)
package d7;

import java.util.ArrayList;
import java.util.Map;

public class a4_2 {
    public final Store c = new Store();
    public final Network b = new Network();
    public boolean T;

    public static void T(Object component) {
    }

    public Checker e() {
        return new Checker();
    }

    public void l0() {
    }

    public i1_2.Log b() {
        return new i1_2.Log();
    }

    public void t(String appId) {
    }

    public void N() {
    }

    public void O() {
    }

    public void z(boolean flag, int status, Throwable error, byte[] body, String appId, ArrayList<?> rows, Map<?, ?> headers) {
    }

    public static class Checker {
        public void w() {
        }
    }

    public static class Network {
        public boolean A() {
            return false;
        }
    }

    public static class Store {
        public void D(long rowId) {
        }

        public boolean C(String appId) {
            return false;
        }

        public void I(long rowId) {
        }
    }
}
