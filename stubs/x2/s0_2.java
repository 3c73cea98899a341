// Stand-in for RecyclerView.LayoutParams as compiled (obfuscated x2.s0_2): decor insets b
package x2;

import android.graphics.Rect;
import android.view.ViewGroup;

public class s0_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public s0_2(int width, int height) {
        super(width, height);
    }
}
