package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

/**
 * Typed views of the set-lock screen (fragment_set_lock), in the order PasswordTypeSettingsBinding
 * passes them. The fields are named after the view ids.
 */
public abstract class FragmentSetLockBinding extends ViewDataBinding {

  public final TextInputLayout layoutPasswordTypeMaterial;
  public final LinearLayout layoutPasswordTypeSpinner;
  /**
   * passwordDisplay and textPasswordType are different widgets (EditText and
   * AutoCompleteTextView), so a mix-up between those two fails to compile.
   */
  public final EditText passwordDisplay;
  public final ImageButton passwordToggle;
  public final Spinner spinnerPasswordType;
  public final MaterialTextView textPasswordState;
  public final AutoCompleteTextView textPasswordType;
  public final MaterialToolbar toolbar;
  /**
   * viewIndicatorDots, viewPinLock and viewPatternLock come from three separate classes, so only
   * the containers around them risk an argument swap.
   */
  public final IndicatorDots viewIndicatorDots;
  public final FrameLayout viewPasswordLockContainer;
  public final PatternLockView viewPatternLock;
  public final PinLockView viewPinLock;
  public final ConstraintLayout viewPinLockContainer;
  public final FrameLayout viewUnlockContainer;

  /**
   * Arguments are matched by position. The two FrameLayouts, viewPasswordLockContainer and
   * viewUnlockContainer, can be swapped silently, as can the text views.
   */
  public FragmentSetLockBinding(View root, TextInputLayout layoutPasswordTypeMaterial,
      LinearLayout layoutPasswordTypeSpinner, EditText passwordDisplay, ImageButton passwordToggle,
      Spinner spinnerPasswordType, MaterialTextView textPasswordState, AutoCompleteTextView textPasswordType,
      MaterialToolbar toolbar, IndicatorDots viewIndicatorDots, FrameLayout viewPasswordLockContainer,
      PatternLockView viewPatternLock, PinLockView viewPinLock, ConstraintLayout viewPinLockContainer,
      FrameLayout viewUnlockContainer) {
    // There is no binding component and no observable fields. All views are fixed for the life of
    // the binding.
    super(null, root, 0);
    this.layoutPasswordTypeMaterial = layoutPasswordTypeMaterial;
    this.layoutPasswordTypeSpinner = layoutPasswordTypeSpinner;
    this.passwordDisplay = passwordDisplay;
    this.passwordToggle = passwordToggle;
    this.spinnerPasswordType = spinnerPasswordType;
    this.textPasswordState = textPasswordState;
    this.textPasswordType = textPasswordType;
    this.toolbar = toolbar;
    this.viewIndicatorDots = viewIndicatorDots;
    this.viewPasswordLockContainer = viewPasswordLockContainer;
    this.viewPatternLock = viewPatternLock;
    this.viewPinLock = viewPinLock;
    this.viewPinLockContainer = viewPinLockContainer;
    this.viewUnlockContainer = viewUnlockContainer;
  }
}
