// Stand-in for a Phenotype internal (obfuscated u8.d_2; not served)
package u8;

public final class d_2 {
    public static final Object d = new Object();
}
