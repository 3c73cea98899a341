package motion;

import android.animation.ValueAnimator;

import bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import textfield.TextInputLayout;

import scroll.ScrollIndicator;

import com.google.android.material.shape.MaterialShapeDrawable;

// Passes the animated value on to a target; the kind selects the target type.
public final class TargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final int kind;
	public final Object target;

	public TargetAnimatorListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		Object obj = this.target;
		// The kind must match the target's runtime type, or the cast throws ClassCastException.
		switch (this.kind) {

			// 0 - progress listener
			case 0: {
						// Kind 1 needs an animator producing Integer values, and every other kind
						// needs Float values.
						float movementRatio = (Float) animator.getAnimatedValue();
						((ProgressListener) obj).onProgress(movementRatio);
						return;
					}

			// 1 - horizontal scroll of a tab layout
			case 1: {
						((TabLayout) obj).scrollTo((Integer) animator.getAnimatedValue(), 0);
						return;
					}
					
			// 2 - text input layout
			case 2: {
						((TextInputLayout) obj).V0.setExpansionFraction((Float) animator.getAnimatedValue());
						return;
					}

			// 3 - background of a bottom sheet, when present
			case 3: {
						float sheetProgress = (Float) animator.getAnimatedValue();
						MaterialShapeDrawable background = ((BottomSheetBehavior) obj).j;
						if (background != null) {
							background.setInterpolation(sheetProgress);
						}
						return;
					}

			// Fades both drawables of the scroll indicator and redraws its view.
			default: {
						// Maps 0..1 to alpha 0..255, truncating; for example, 0.5 gives 127.
						int intValue = (int) (((Float) animator.getAnimatedValue()).floatValue() * 255.0f);
						ScrollIndicator indicator = (ScrollIndicator) obj;
						indicator.thumb.setAlpha(intValue);
						indicator.track.setAlpha(intValue);
						indicator.hostView.invalidate();
						return;
					}
		}
	}
}
