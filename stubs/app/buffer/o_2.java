// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.o_2: a call-listener task; not served)
package app.buffer;

public class o_2 implements Runnable {
    public o_2(Object owner, Object value) {
    }

    @Override
    public void run() {
    }
}
