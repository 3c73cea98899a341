// Stands in for androidx.core's LocaleListPlatformWrapper (obfuscated y0.i_2): wraps a platform LocaleList.
package y0;

import android.os.LocaleList;

public final class i_2 {
    public final LocaleList list;

    public i_2(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
