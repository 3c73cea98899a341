// Stands in for androidx.core's LocaleListCompat (obfuscated y0.e_2): its wrapped list a and the empty list b.
package y0;

import android.os.LocaleList;

public final class e_2 {
    public static final e_2 b = new e_2(new i_2(LocaleList.getEmptyLocaleList()));
    public final i_2 a;

    public e_2(i_2 a) {
        this.a = a;
    }
}
