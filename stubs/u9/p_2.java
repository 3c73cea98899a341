// Stand-in for a Crashlytics internal (obfuscated u9.p_2: the breadcrumb handler (its core a); not served)
package u9;

public class p_2 {
    public final Core a = new Core();

    public static class Core {
        public long d;
        public final Worker o = new Worker();
    }

    public static class Worker {
        public final Queue a = new Queue();
    }

    public static class Queue {
        public void a(Runnable task) {
            task.run();
        }

        public void b(Runnable task) {
            task.run();
        }
    }
}
