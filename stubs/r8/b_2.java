// Stand-in for a Guava-style Suppliers.memoize as compiled (obfuscated r8.b_2; not served)
package r8;

public final class b_2 {
    public static p_2 r(Object value) {
        return () -> value;
    }
}
