// Stand-in for a Crashlytics internal (obfuscated u9.n_2: a log-breadcrumb task; not served)
package u9;

public class n_2 implements Runnable {
    public n_2(Object core, long timestamp, String message) {
    }

    @Override
    public void run() {
    }
}
