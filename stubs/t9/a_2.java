// Stand-in for a Mobile Ads SDK network-log writer as compiled (obfuscated t9.a_2)
package t9;

import android.util.JsonWriter;

import java.io.IOException;

public interface a_2 {
    void m(JsonWriter writer) throws IOException;
}
