// Stand-in for appcompat's MenuItemHoverListener as compiled (obfuscated o.j): i = enter, c = exit
package o;

import android.view.MenuItem;

public interface j {
    void i(l_2 menu, n_2 item);

    void c(l_2 menu, MenuItem item);
}
