// Stand-in for a play-services internal (obfuscated a6.g_2: a request; not served)
package a6;

public class g_2 {
}
