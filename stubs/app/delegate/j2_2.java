// Stand-in for a merged library interface as compiled (obfuscated app.delegate.j2_2); no members are called
package app.delegate;

public interface j2_2 {
}
