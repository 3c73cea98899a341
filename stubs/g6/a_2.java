// Stand-in for a play-services internal (obfuscated g6.a_2: an Api client; not served)
package g6;

public class a_2 {
}
