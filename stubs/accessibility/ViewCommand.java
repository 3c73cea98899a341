// Stand-in for androidx.core's AccessibilityViewCommand as compiled into ViewPager2 (internal form).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
