// Stand-in for a merged library task (obfuscated ba.c_2; not served): it does nothing
package ba;

public class c_2 implements Runnable {
    public c_2(int kind, Object owner, Object value) {
    }

    @Override
    public void run() {
    }
}
