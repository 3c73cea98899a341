package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.tellarel.applock.R;

/**
 * Typed views of the intruder selfie screen (fragment_intruder_selfie), in the order
 * IntruderSettingsBinding passes them. The attempt limit dropdown is also read as attemptsSlider.
 */
public abstract class IntruderSettingsBindingBase extends ViewDataBinding {

  public final TextInputLayout dropdownLayout;
  public final LinearLayout spinnerLayout;
  /**
   * LoadIntruderRecordsJob makes this list visible and sets its adapter only while the fragment is
   * added.
   */
  public final RecyclerView recyclerViewIntruders;
  public final Spinner attemptSpinner;
  public final MaterialSwitch selfieSwitch;
  public final AutoCompleteTextView attemptDropdown;
  public final AutoCompleteTextView attemptsSlider;
  public final MaterialTextView attemptLimitDescription;
  public final MaterialTextView textMissingNotificationPermission;
  public final MaterialToolbar toolbar;

  /**
   * Arguments are matched by position. attemptDropdown has no separate attemptsSlider argument,
   * and the two MaterialTextViews can be swapped silently.
   */
  public IntruderSettingsBindingBase(View root, TextInputLayout dropdownLayout, LinearLayout spinnerLayout,
      RecyclerView recyclerViewIntruders, Spinner attemptSpinner, MaterialSwitch selfieSwitch,
      AutoCompleteTextView attemptDropdown, MaterialTextView attemptLimitDescription,
      MaterialTextView textMissingNotificationPermission, MaterialToolbar toolbar) {
    // There is no binding component and no observable fields.
    super(null, root, 0);
    this.dropdownLayout = dropdownLayout;
    this.spinnerLayout = spinnerLayout;
    this.recyclerViewIntruders = recyclerViewIntruders;
    this.attemptSpinner = attemptSpinner;
    this.selfieSwitch = selfieSwitch;
    this.attemptDropdown = attemptDropdown;
    // attemptsSlider is the same AutoCompleteTextView as attemptDropdown. A listener or value set
    // through either name applies to the one view.
    this.attemptsSlider = attemptDropdown;
    this.attemptLimitDescription = attemptLimitDescription;
    this.textMissingNotificationPermission = textMissingNotificationPermission;
    this.toolbar = toolbar;
  }

  public static IntruderSettingsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The returned object is this class only while fragment_intruder_selfie declares this binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_intruder_selfie, root, attachToRoot);
  }
}
