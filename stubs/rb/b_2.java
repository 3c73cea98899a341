// Stand-in for Firebase components' Provider as compiled (obfuscated rb.b_2)
package rb;

public interface b_2 {
    Object get();
}
