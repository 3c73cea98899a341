// Stands in for RecyclerView's FastScroller (package-private in androidx.recyclerview): its thumb and track drawables
// and the view it draws on.
package scroll;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ScrollIndicator {
	public Drawable thumb;
	public Drawable track;
	public View hostView;
}
