// Stand-in for Material's CalendarItemStyle.create (obfuscated v3.i_2; package-private in Material); the no-argument form
// is androidx.sqlite's database reference holder (internal in sqlite-framework)
package v3;

import android.content.Context;

public final class i_2 {
    public final int resId;

    public i_2() {
        this(0);
    }

    private i_2(int resId) {
        this.resId = resId;
    }

    /**
     * Keeps only resId; Material's create reads the style's attributes through the context.
     */
    public static i_2 q(Context context, int resId) {
        return new i_2(resId);
    }
}
