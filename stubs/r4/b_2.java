// Stand-in for Firebase Analytics' event receiver as compiled (obfuscated r4.b_2): l = onEvent
package r4;

import android.os.Bundle;

public interface b_2 {
    void l(String name, Bundle parameters);
}
