// Stand-in for a play-services-appset internal task (obfuscated h5.o2_2; not served)
package h5;

public class o2_2 implements Runnable {
    public o2_2(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
