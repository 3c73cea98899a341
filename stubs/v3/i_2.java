// Stand-in for Material's CalendarItemStyle.create (obfuscated v3.i_2; package-private in Material)
package v3;

import android.content.Context;

public final class i_2 {
    public final int resId;

    private i_2(int resId) {
        this.resId = resId;
    }

    public static i_2 q(Context context, int resId) {
        return new i_2(resId);
    }
}
