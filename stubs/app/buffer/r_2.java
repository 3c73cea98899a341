// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.r_2: a gRPC ClientCallImpl; not served)
package app.buffer;

import java.util.concurrent.Executor;

public class r_2 {
    public Method a = new Method();
    public Executor b = Runnable::run;
    public Options h = new Options();
    public Stream i = new Stream();

    public static class Method {
        public Object c = cc.d1_2.UNARY;
    }

    public static class Options {
        public cc.s a;
    }

    public static class Stream {
        public void j(Object insight) {
        }
    }
}
