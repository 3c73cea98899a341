// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated j0.c_2: a scheduler; not served)
package j0;

import android.content.Context;

public class c_2 {
    public c_2(Context context, Object a, Object b, int kind) {
    }
}
