// Stand-in for a Firebase measurement internal (obfuscated d7.q0_2: a network callback; not served)
package d7;

import java.util.Map;

public interface q0_2 {
    void m(String url, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
