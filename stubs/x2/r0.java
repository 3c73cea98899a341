// Stand-in for RecyclerView.LayoutManager as compiled (obfuscated x2.r0): u getChildAt, F paddingLeft, o width, C paddingRight
package x2;

import android.view.View;

public class r0 {
    public int o;

    public View u(int index) {
        return null;
    }

    public int F() {
        return 0;
    }

    public int C() {
        return 0;
    }
}
