// Stand-in for a Crashlytics internal (obfuscated u9.m_2: the set-user-id task; not served): it does nothing
package u9;

public class m_2 implements Runnable {
    public m_2(Object core, String userId, int kind) {
    }

    @Override
    public void run() {
    }
}
