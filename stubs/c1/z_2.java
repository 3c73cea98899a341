// Stand-in for a Phenotype internal (obfuscated c1.z_2; not served): a read status, code b
package c1;

public class z_2 {
    public final int a;
    public final int b;

    public z_2(int b) {
        this(0, b);
    }

    public z_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
