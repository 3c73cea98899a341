// Stand-in for a Guava-style Supplier as compiled (obfuscated r8.p_2; not served)
package r8;

public interface p_2 {
    Object get();
}
