// Stand-in for a Firebase components provider (obfuscated rb.c_2)
package rb;

public class c_2 {
    public Object value;

    public Object get() {
        return value;
    }
}
