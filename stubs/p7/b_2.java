// Stand-in for appcompat's MenuBuilder.Callback as compiled (obfuscated p7.b_2): g = onMenuItemSelected, k = onMenuModeChange
package p7;

import android.view.MenuItem;

import o.l_2;

public interface b_2 {
    boolean g(l_2 menu, MenuItem item);

    void k(l_2 menu);
}
