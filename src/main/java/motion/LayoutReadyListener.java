/*
 * Global-layout callback for a RippleView. Unless the view is dismissed, it builds the title
 * layout and an optional description StaticLayout at the usable text width, then runs a follow-up
 * LayoutRunnable bound to the controller and a LayoutPass. If the controller's anchor is not laid
 * out yet or has no size, the follow-up is handed to a LayoutWaiter on the anchor's tree observer;
 * otherwise it runs at once.
 */
package motion;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.l0_2;

import layout.LayoutPass;

import motion.RatingPromptController;

import tasks.LayoutRunnable;


// Builds the text layouts once the ripple view is laid out, then runs the follow-up
// task as soon as the anchor view has a size.
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final RippleView host;
	public final RatingPromptController holder;
	public final l0_2 transitionRunner;
	public final ViewGroup parent;
	public final boolean isReversed;

	public LayoutReadyListener(RippleView ripple, RatingPromptController holder, ViewGroup viewGroup, l0_2 transitionRunner, boolean isReversed) {
		this.host = ripple;
		this.holder = holder;
		this.parent = viewGroup;
		this.transitionRunner = transitionRunner;
		this.isReversed = isReversed;
	}

	@Override
	public final void onGlobalLayout() {
		RippleView ripple = this.host;
		// A dismissed view skips all work, including the follow-up.
		if (ripple.dismissed) {
			return;
		}

		// The width is the smaller of the view width and maxTextWidth, minus padding on both
		// sides. For example, width 1080, maximum 800 and padding 40 give 720.
		int w = Math.min(ripple.getWidth(), ripple.maxTextWidth) - (ripple.textPadding * 2);
		// At zero or negative width, any existing layouts are kept unchanged.
		if (w > 0) {
			// build the text layouts for the available width
			ripple.titleLayout = new StaticLayout(ripple.title, ripple.titlePaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

			if (ripple.description != null) {
			ripple.descriptionLayout = new StaticLayout(ripple.description, ripple.descriptionPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			} else {
				ripple.descriptionLayout = null;
			}
		}


		LayoutPass layoutPass = new LayoutPass(this, 10);

		RatingPromptController viewHolder = this.holder;
		View targetView = (View) (viewHolder.anchor);
		LayoutRunnable followUp = new LayoutRunnable(2, viewHolder, layoutPass, false);


		if (!targetView.isLaidOut() || targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
			ViewTreeObserver treeObserver = targetView.getViewTreeObserver();
			treeObserver.addOnGlobalLayoutListener(new LayoutWaiter(treeObserver, targetView, followUp));
		} else {
			followUp.run();
		}
	}
}
