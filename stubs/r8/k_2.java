// Stand-in for a Guava-style Optional as compiled (obfuscated r8.k_2; not served): present b(), value a()
package r8;

public class k_2 {
    public Object value;

    public boolean b() {
        return value != null;
    }

    public Object a() {
        return value;
    }
}
