// Stand-in for FragmentManager's MenuProvider as compiled (obfuscated fragment.x0): a is the manager, s prepares the menu
package androidx.fragment.app;

public class x0 implements c1.u_2 {
    public final Manager a = new Manager();

    public static class Manager {
        public void s(Object menu) {
        }
    }
}
