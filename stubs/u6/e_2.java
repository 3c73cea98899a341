// Stand-in for a play-services internal (obfuscated u6.e_2: a GMS client; not served)
package u6;

public class e_2 {
    public Object m() {
        return new b_2();
    }
}
