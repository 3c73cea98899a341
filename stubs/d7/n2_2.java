// Stand-in for a Firebase measurement internal (obfuscated d7.n2_2: an upload callback; not served)
package d7;

public interface n2_2 {
    void i(int status, Throwable error, byte[] body);
}
