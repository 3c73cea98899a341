// Stand-in for a merged library interface as compiled (obfuscated ed.h_2); no members are called
package ed;

public interface h_2 {
}
