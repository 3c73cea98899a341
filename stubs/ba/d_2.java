// Stand-in for a measurement store task (obfuscated ba.d_2; not served)
package ba;

public class d_2 {
    public d_2(Object store, Object snapshot, Object update, int kind, boolean flag) {
    }
}
