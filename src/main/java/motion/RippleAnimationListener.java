/*
 * Drives a RippleView from progress values. Kind 0 runs the reveal, growing the outer circle and
 * fading in the circles and the text; any other kind runs the pulse around the target. Each frame
 * sets radii and alphas on the view, recomputes its bounds and invalidates only the drawing
 * bounds. onFinish releases the view and removes it from its ViewManager, ignoring any failure.
 */
package motion;

import android.graphics.Path;
import android.view.ViewManager;

// Updates the circles of the ripple view from the animation progress and removes the view when finished.
public final class RippleAnimationListener implements ProgressListener, AnimationStateListener {
	public final RippleView owner;
	public final int kind;

	public RippleAnimationListener(RippleView rippleView, int kind) {
		this.kind = kind;
		this.owner = rippleView;
	}

	@Override
	public void onProgress(float animPercent) {
		switch (this.kind) {
			// expanding the outer circle
			case 0: {
				RippleView rippleView = this.owner;
				int targetRadius = rippleView.targetRadius;
				Path shape = rippleView.outerCirclePath;
				
				float outerRadius = rippleView.maxOuterRadius * animPercent;
				// When the new radius is not larger than the current one, the bounds are
				// recomputed before the radius changes; otherwise they are recomputed after.
				boolean expanding = outerRadius > rippleView.outerCircleRadius;
				if (!expanding) {
					rippleView.recalculateBounds();
				}
				// null check on the view's options
				rippleView.options.getClass();
				rippleView.outerCircleRadius = outerRadius;

				float scaledProgress = animPercent * 1.5f;
				// The alpha rises to 244 by progress 2/3. For example, 0.4 gives 0.6 × 244.8,
				// which is 146.
				rippleView.outerCircleAlpha = (int) Math.min(scaledProgress * 244.79999f, 244.79999f);

				shape.reset();
				shape.addCircle((float) rippleView.outerCircleCenter[0], (float) rippleView.outerCircleCenter[1], rippleView.outerCircleRadius, Path.Direction.CW);
				rippleView.targetCircleAlpha = (int) Math.min(scaledProgress * 255.0f, 255.0f);
				if (expanding) {
					rippleView.targetCircleRadius = targetRadius * Math.min(1.0f, scaledProgress);
				} else {
					rippleView.targetCircleRadius = targetRadius * animPercent;
					rippleView.pulseRadius *= animPercent;
				}
				float alphaRatio = 0.0f;
				if (animPercent >= 0.7f) {
					// The text stays hidden until progress 0.7, then fades in linearly. For
					// example, 0.85 gives a ratio of 0.5 and an alpha of 127.
					alphaRatio = (animPercent - 0.7f) / 0.3f;
				}
				rippleView.textAlpha = (int) (alphaRatio * 255.0f);
				if (expanding) {
					rippleView.recalculateBounds();
				}
				rippleView.invalidate(rippleView.drawingBounds);
				return;
			}
			// pulsing the target circle
			default: {
				float radiusEdge = 0.0f;
				float swell = 0.0f;
				if (animPercent >= 0.5f) {
					// The pulse ring grows only in the second half. For example, at 0.75 the edge
					// is 0.5, so the radius is 1.5 times targetRadius and the alpha is 127.
					radiusEdge = (animPercent - 0.5f) / 0.5f;
				}
				
				float pulseScale = 1.0f + radiusEdge;
				RippleView rippleView = this.owner;
				float pulseRadius = pulseScale * rippleView.targetRadius;
				rippleView.pulseRadius = pulseRadius;
				rippleView.pulseAlpha = (int) (255.0f * (1.0f - radiusEdge));

				// rises until the middle of the pulse, then falls
				if (animPercent >= 0.5f) {
					// The swell is 0 at both ends and 1 at 0.5, so the target circle grows by
					// pulseAmplitude and shrinks back within each cycle.
					swell = (1.0f - animPercent) / 0.5f;
				} else if (animPercent != 0.0f) {
					swell = animPercent / 0.5f;
				}
				rippleView.targetCircleRadius = rippleView.targetRadius + (rippleView.pulseAmplitude * swell);
				// Keeps the outer circle at full size for the whole pulse.
				if (rippleView.outerCircleRadius != rippleView.maxOuterRadius) {
					rippleView.outerCircleRadius = rippleView.maxOuterRadius;
				}

				rippleView.recalculateBounds();
				rippleView.invalidate(rippleView.drawingBounds);
				return;
			}
		}
	}


	@Override
	public void onFinish() {
		RippleView ripple = this.owner;

		ripple.release();
		
		ViewManager windowManager = ripple.viewManager;
		if (windowManager != null) {
			try {
				windowManager.removeView(ripple);
			} catch (Exception unused) {
			}
		}
	}
}
