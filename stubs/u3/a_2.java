// Stand-in for a merged library interface as compiled (obfuscated u3.a_2); no members are called
package u3;

public interface a_2 {
}
