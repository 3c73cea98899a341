// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.q_2: an onReady task; not served)
package app.buffer;

public class q_2 implements Runnable {
    public q_2(Object owner) {
    }

    @Override
    public void run() {
    }
}
