package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

/**
 * Typed views of the lock overlay window (window_overlay), in the order LockScreenBinding3 passes
 * them. The password field and the state text are read under two names each (editPassword and
 * passwordDisplay, textStatus and text).
 */
public abstract class WindowOverlayBinding extends ViewDataBinding {

  public final ShapeableImageView imageBackground;
  public final ShapeableImageView imageAppIcon;
  public final ShapeableImageView imageFingerprintIconPin;
  public final EditText editPassword;
  public final EditText passwordDisplay;
  public final ImageButton imagePasswordToggle;
  public final MaterialTextView textInHouseAdTitle;
  public final MaterialTextView textInHouseAdEmoji;
  public final MaterialTextView textForgotPassword;
  public final MaterialTextView textStatus;
  public final MaterialTextView text;
  public final FrameLayout viewAdContainer;
  public final MaterialCardView viewInHouseAd;
  public final IndicatorDots indicatorDots;
  public final FrameLayout viewPasswordLockContainer;
  public final PatternLockView viewPatternLock;
  public final PinLockView pinLockView;
  public final ConstraintLayout viewPinLockContainer;
  public final FrameLayout layoutContent;

  /**
   * Arguments are matched by position, and several parameter names differ from the field names.
   * For example, adDescriptionText is stored as textInHouseAdTitle and unlockContainer as
   * layoutContent.
   */
  public WindowOverlayBinding(View root, ShapeableImageView imageBackground, ShapeableImageView imageAppIcon,
      ShapeableImageView imageFingerprintIconPin, ConstraintLayout container, EditText passwordDisplay,
      ImageButton imagePasswordToggle, MaterialTextView adDescriptionText, MaterialTextView adEmojiText,
      MaterialTextView textForgotPassword, MaterialTextView passwordStateText, FrameLayout viewAdContainer,
      MaterialCardView viewInHouseAd, IndicatorDots indicatorDots, FrameLayout viewPasswordLockContainer,
      PatternLockView viewPatternLock, PinLockView pinLockView, ConstraintLayout viewPinLockContainer,
      FrameLayout unlockContainer) {
    // There is no binding component and no observable fields.
    super(null, root, 0);
    this.imageBackground = imageBackground;
    this.imageAppIcon = imageAppIcon;
    this.imageFingerprintIconPin = imageFingerprintIconPin;
    // editPassword and passwordDisplay hold the same EditText, so input read through either name
    // is the same.
    this.editPassword = passwordDisplay;
    this.passwordDisplay = passwordDisplay;
    this.imagePasswordToggle = imagePasswordToggle;
    // The ad title and emoji views are adjacent MaterialTextViews, so swapping the arguments still
    // compiles.
    this.textInHouseAdTitle = adDescriptionText;
    this.textInHouseAdEmoji = adEmojiText;
    this.textForgotPassword = textForgotPassword;
    // textStatus and text are one view. The last text set through either name is what shows.
    this.textStatus = passwordStateText;
    this.text = passwordStateText;
    this.viewAdContainer = viewAdContainer;
    this.viewInHouseAd = viewInHouseAd;
    this.indicatorDots = indicatorDots;
    this.viewPasswordLockContainer = viewPasswordLockContainer;
    this.viewPatternLock = viewPatternLock;
    this.pinLockView = pinLockView;
    this.viewPinLockContainer = viewPinLockContainer;
    this.layoutContent = unlockContainer;
  }
}
