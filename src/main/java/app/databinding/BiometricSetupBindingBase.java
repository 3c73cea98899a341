package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.tellarel.applock.R;

/**
 * Typed views of the biometric settings screen (fragment_biometric_settings), in the order
 * BiometricSetupBinding passes them. learnMore is the button_enroll_biometrics button.
 */
public abstract class BiometricSetupBindingBase extends ViewDataBinding {

  public final ConstraintLayout biometricLock;
  /**
   * The field name is learnMore, but callers reach the enroll button through it.
   */
  public final MaterialButton learnMore;
  public final ConstraintLayout fingerprintLock;
  public final MaterialSwitch biometricSwitch;
  public final MaterialSwitch fingerprintSwitch;
  public final MaterialToolbar toolbar;

  /**
   * Arguments are matched by position only. The two ConstraintLayouts and the two MaterialSwitches
   * can be swapped without a compile error.
   */
  public BiometricSetupBindingBase(View root, ConstraintLayout biometricLock, MaterialButton learnMore,
      ConstraintLayout fingerprintLock, MaterialSwitch biometricSwitch, MaterialSwitch fingerprintSwitch,
      MaterialToolbar toolbar) {
    // There is no binding component and no observable fields, so data binding tracks nothing on
    // this screen.
    super(null, root, 0);
    this.biometricLock = biometricLock;
    this.learnMore = learnMore;
    this.fingerprintLock = fingerprintLock;
    this.biometricSwitch = biometricSwitch;
    this.fingerprintSwitch = fingerprintSwitch;
    this.toolbar = toolbar;
  }

  public static BiometricSetupBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is typed as this class. That holds only while fragment_biometric_settings
    // declares this binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_settings, root, attachToRoot);
  }
}
