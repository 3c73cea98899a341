// Stand-in for a Firebase measurement internal (obfuscated d7.i1_2: the measurement service (log f, store o()); not served)
package d7;

public class i1_2 {
    public final Log f = new Log();

    public static void l(Object component) {
    }

    public Store o() {
        return new Store();
    }

    public static class Log {
        public final Channel M = new Channel();
        public final Channel J = new Channel();
        public final Channel H = new Channel();
    }

    public static class Channel {
        public void f(Object value, String message) {
            android.util.Log.d("Measurement", message + " " + value);
        }

        public void g(Object a, Object b, String message) {
            android.util.Log.d("Measurement", message + " " + a + " " + b);
        }

        public void h(String message, Object a, Object b, Object c) {
            android.util.Log.d("Measurement", message + " " + a + " " + b + " " + c);
        }
    }

    public static class Store {
        public void w() {
        }

        public void x() {
        }

        public Object M(boolean flag) {
            return null;
        }

        public void K(Object update) {
        }
    }
}
