// Stand-in for appcompat's MenuBuilder under its compiled name (obfuscated o.l_2)
package o;

public class l_2 {
}
