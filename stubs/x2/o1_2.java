// Stand-in for RecyclerView's ViewBoundsCheck.Callback as compiled (obfuscated x2.o1_2)
package x2;

import android.view.View;

public interface o1_2 {
    View p(int index);

    int j();

    int n();

    int q(View child);

    int d(View child);
}
