// Stand-in for kotlin.text's MatcherMatchResult groups as compiled (obfuscated be.f_2)
package be;

public class f_2 {
    public f_2(Object result) {
    }
}
