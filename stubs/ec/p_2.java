// Stand-in for a gRPC / Firestore internal (obfuscated ec.p_2: a close-listener task; not served)
package ec;

public class p_2 implements Runnable {
    public p_2(Object owner, cc.p1 status, cc.b1_2 trailers) {
    }

    @Override
    public void run() {
    }
}
