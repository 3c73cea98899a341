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
 * Typed views of the app's own unlock screen (fragment_unlock_app), in the order LockScreenBinding2
 * passes them. The state text is read as messageText and as fingerprintStatus.
 */
public abstract class FragmentUnlockAppBinding extends ViewDataBinding {

  public final ShapeableImageView imageFingerprintIcon;
  public final EditText passwordDisplay;
  public final ImageButton toggleIcon;
  public final MaterialTextView forgotPasswordButton;
  public final MaterialTextView messageText;
  public final MaterialTextView fingerprintStatus;
  public final IndicatorDots pinFooterView;
  /**
   * viewPasswordLockContainer and viewUnlockContainer share a type, so only the argument order
   * keeps them apart.
   */
  public final FrameLayout viewPasswordLockContainer;
  public final PatternLockView viewPatternLock;
  public final PinLockView pinLockView;
  public final ConstraintLayout viewPinLockContainer;
  public final FrameLayout viewUnlockContainer;

  /**
   * There is no fingerprintStatus parameter. That field is filled from messageText, so the
   * constructor takes one view fewer than there are fields.
   */
  public FragmentUnlockAppBinding(View root, ShapeableImageView imageFingerprintIcon, EditText passwordDisplay,
      ImageButton toggleIcon, MaterialTextView forgotPasswordButton, MaterialTextView messageText,
      IndicatorDots pinFooterView, FrameLayout viewPasswordLockContainer, PatternLockView viewPatternLock,
      PinLockView pinLockView, ConstraintLayout viewPinLockContainer, FrameLayout viewUnlockContainer) {
    // There is no binding component and no observable fields.
    super(null, root, 0);
    this.imageFingerprintIcon = imageFingerprintIcon;
    this.passwordDisplay = passwordDisplay;
    this.toggleIcon = toggleIcon;
    this.forgotPasswordButton = forgotPasswordButton;
    this.messageText = messageText;
    // fingerprintStatus and messageText are the same view. Text set through either name replaces
    // what the other showed.
    this.fingerprintStatus = messageText;
    this.pinFooterView = pinFooterView;
    this.viewPasswordLockContainer = viewPasswordLockContainer;
    this.viewPatternLock = viewPatternLock;
    this.pinLockView = pinLockView;
    this.viewPinLockContainer = viewPinLockContainer;
    this.viewUnlockContainer = viewUnlockContainer;
  }
}
