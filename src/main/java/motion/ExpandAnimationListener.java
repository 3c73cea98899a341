/*
 * Listens to the exit animation of a RippleView. onProgress grows the outer circle by up to 20%
 * while fading it, shrinks and fades the target circle and the text, then recomputes the bounds
 * and redraws that region. onFinish either starts the pulse animator (kind 0) or releases the view
 * and detaches it from its ViewManager.
 */
package motion;

import android.graphics.Path;
import android.view.ViewManager;

// Drives the exit animation of the ripple view; kind 0 starts the pulse animator when finished.
public final class ExpandAnimationListener implements AnimationStateListener, ProgressListener {
	public final int kind;
	public final RippleView owner;

	public ExpandAnimationListener(RippleView rippleView, int kind) {
		this.kind = kind;
		this.owner = rippleView;
	}

    @Override
	public void onFinish() {
		switch (this.kind) {
			case 0: {
				RippleView owner = this.owner;
				owner.pulseAnimator.start();
				owner.pulseStarted = true;
				return;
			}
			default: {
				this.owner.release();
				ViewManager viewManager = this.owner.viewManager;
				if (viewManager != null) {
					// Any exception thrown by removeView is ignored.
					try {
						viewManager.removeView(this.owner);
					} catch (Exception unused) {
					}
				}
				return;
			}
		}
	}

	@Override
	public void onProgress(float animPercent) {
		
		// x = min(1,2x)
		float intensityFactor = Math.min(1.0f, animPercent * 2.0f);

		RippleView owner = this.owner;
		
		// intensity quantifier determines radius
		owner.outerCircleRadius = (intensityFactor * 0.2f + 1.0f) * owner.maxOuterRadius;
		
		// outer circle alpha decreases with time
		owner.options.getClass();
		// At factor 0 the alpha is (int)244.8 = 244, and it reaches 0 once progress hits 0.5.
		owner.outerCircleAlpha = (int) (0.96f * (1.0f - intensityFactor) * 255.0f);

		Path path = owner.outerCirclePath;
		path.reset();
		path.addCircle((float) owner.outerCircleCenter[0], (float) owner.outerCircleCenter[1], owner.outerCircleRadius, Path.Direction.CW);

		int inverseProgress = (int) ((1.0f - animPercent) * 255.0f);
		owner.targetCircleRadius = owner.targetRadius * (1.0f - animPercent);
		owner.targetCircleAlpha = inverseProgress;
		owner.pulseRadius = (1.0f + animPercent) * owner.targetRadius;
		
		// This scales the current pulse alpha, so each frame compounds the fade instead of setting
		// it directly from progress.
		owner.pulseAlpha = (int) ((1.0f - animPercent) * owner.pulseAlpha);

		owner.textAlpha = (int) (255.0f * (1.0f - intensityFactor));

		owner.recalculateBounds();

		owner.invalidate(owner.drawingBounds);
	}

}
