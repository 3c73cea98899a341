package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

/**
 * Typed views of the system unlock screen (activity_unlock), in the order LockScreenBinding passes
 * them.
 */
public abstract class LockScreenBindingBase extends ViewDataBinding {

  public final ShapeableImageView imageBackground;
  public final ShapeableImageView imageAppIcon;
  public final ShapeableImageView imageFingerprintIconPin;
  public final EditText passwordDisplay;
  public final ImageButton imagePasswordToggle;
  /**
   * textForgotPassword and textInstructor are both MaterialTextViews, so their argument order is
   * the only thing telling them apart.
   */
  public final MaterialTextView textForgotPassword;
  public final MaterialTextView textInstructor;
  public final IndicatorDots indicatorDots;
  public final FrameLayout viewPasswordLockContainer;
  public final PatternLockView viewPatternLock;
  public final PinLockView viewPinLock;
  public final ConstraintLayout viewPinLockContainer;
  public final FrameLayout viewUnlockContainer;

  /**
   * Arguments are matched by position. The three ShapeableImageViews in a row and the two
   * FrameLayouts can each be swapped without a compile error.
   */
  public LockScreenBindingBase(View root, ShapeableImageView imageBackground, ShapeableImageView imageAppIcon,
      ShapeableImageView imageFingerprintIconPin, EditText passwordDisplay, ImageButton imagePasswordToggle,
      MaterialTextView textForgotPassword, MaterialTextView textInstructor, IndicatorDots indicatorDots,
      FrameLayout viewPasswordLockContainer, PatternLockView viewPatternLock, PinLockView viewPinLock,
      ConstraintLayout viewPinLockContainer, FrameLayout viewUnlockContainer) {
    // There is no binding component and no observable fields.
    super(null, root, 0);
    this.imageBackground = imageBackground;
    this.imageAppIcon = imageAppIcon;
    this.imageFingerprintIconPin = imageFingerprintIconPin;
    this.passwordDisplay = passwordDisplay;
    this.imagePasswordToggle = imagePasswordToggle;
    this.textForgotPassword = textForgotPassword;
    this.textInstructor = textInstructor;
    this.indicatorDots = indicatorDots;
    this.viewPasswordLockContainer = viewPasswordLockContainer;
    this.viewPatternLock = viewPatternLock;
    this.viewPinLock = viewPinLock;
    this.viewPinLockContainer = viewPinLockContainer;
    this.viewUnlockContainer = viewUnlockContainer;
  }
}
