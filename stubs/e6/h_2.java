// Stand-in for a measurement internal callback type (obfuscated e6.h_2; not served)
package e6;

public class h_2 {
}
