// Stand-in for a play-services internal (obfuscated y6.n_2: a GMS client; not served)
package y6;

public class n_2 {
    public Object m() {
        return new o_2();
    }
}
