// Stands in for TapTargetView's ViewTapTarget (package-private in the served library; the tree names it after the
// app's unrelated app.ui.listeners.RatingPromptController): the view it points at.
package motion;

import android.view.View;

public final class RatingPromptController {
	public final View anchor;

	public RatingPromptController(View anchor) {
		this.anchor = anchor;
	}
}
