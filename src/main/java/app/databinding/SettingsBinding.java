/*
 * Binds the settings screen layout to SettingsBindingBase. viewIdIndices keys 43 view IDs to slots
 * 1 to 43, and mapBindings collects the matching views into a 44-slot array. The private
 * constructor casts the slots for the rows, switches, text views, scroll view and toolbar and
 * passes them in the base constructor's order. The layout has no variables, so the only state is a
 * dirty flag that the constructor and invalidateAll set and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class SettingsBinding extends SettingsBindingBase {

  /**
   * Each row container and its icon, switch or label gets a fixed slot. Slot 0 has no entry here
   * and is filled separately by mapBindings. Changing a slot number here means changing the
   * matching index in the constructor as well.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.app_bar_layout, 1);
    viewIdIndices.put(R.id.toolbar, 2);
    viewIdIndices.put(R.id.layout_scroll_view, 3);
    viewIdIndices.put(R.id.remove_ads, 4);
    viewIdIndices.put(R.id.image_remove_ads, 5);
    viewIdIndices.put(R.id.video, 6);
    viewIdIndices.put(R.id.image_video_icon, 7);
    viewIdIndices.put(R.id.faqs, 8);
    viewIdIndices.put(R.id.image_faqs_icon, 9);
    viewIdIndices.put(R.id.themes, 10);
    viewIdIndices.put(R.id.image_themes_icon, 11);
    viewIdIndices.put(R.id.lock_customization, 12);
    viewIdIndices.put(R.id.image_customization_icon, 13);
    viewIdIndices.put(R.id.image_more_icon_2, 14);
    viewIdIndices.put(R.id.biometric_settings, 15);
    viewIdIndices.put(R.id.image_biometric_icon, 16);
    viewIdIndices.put(R.id.intruder_selfie, 17);
    viewIdIndices.put(R.id.image_intruder_selfie_icon, 18);
    viewIdIndices.put(R.id.hide_icon, 19);
    viewIdIndices.put(R.id.image_hide_icon_icon, 20);
    viewIdIndices.put(R.id.switch_hide_icon, 21);
    viewIdIndices.put(R.id.recents_lock, 22);
    viewIdIndices.put(R.id.image_recents_icon, 23);
    viewIdIndices.put(R.id.switch_recents, 24);
    viewIdIndices.put(R.id.change_password, 25);
    viewIdIndices.put(R.id.image_change_password_icon, 26);
    viewIdIndices.put(R.id.change_recovery_question, 27);
    viewIdIndices.put(R.id.image_recovery_question_icon, 28);
    viewIdIndices.put(R.id.text_change_recovery_question, 29);
    viewIdIndices.put(R.id.uninstallation_protection, 30);
    viewIdIndices.put(R.id.image_uninstallation_protection_icon, 31);
    viewIdIndices.put(R.id.switch_uninstallation_protection, 32);
    viewIdIndices.put(R.id.text_uninstall_protection, 33);
    viewIdIndices.put(R.id.follow_us, 34);
    viewIdIndices.put(R.id.image_follow_us_icon, 35);
    viewIdIndices.put(R.id.text_follow_us, 36);
    viewIdIndices.put(R.id.rate_us, 37);
    viewIdIndices.put(R.id.image_rate_us_icon, 38);
    viewIdIndices.put(R.id.share, 39);
    viewIdIndices.put(R.id.image_share_icon, 40);
    viewIdIndices.put(R.id.text_share, 41);
    viewIdIndices.put(R.id.about_us, 42);
    viewIdIndices.put(R.id.image_about_us_icon, 43);
  }

  /**
   * Starts with all bits set, and the constructor replaces it with 0x1 before requesting a rebind.
   */
  public long mDirtyFlags = -1L;

  public SettingsBinding(View root) {
    // 44 must exceed the highest slot, which is 43 for image_about_us_icon. A new ID given slot 44
    // would need a length of 45.
    this(root, ViewDataBinding.mapBindings(null, root, 44, null, viewIdIndices));
  }

  // bindings holds the views found once by mapBindings, indexed as in viewIdIndices
  private SettingsBinding(View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not the slot order. about_us from slot 42
    // goes first, then biometric_settings from slot 15, then change_password from slot 25. Every
    // cast is checked when the binding is built, so if switch_hide_icon in slot 21 were not a
    // MaterialSwitch, construction would throw ClassCastException.
    super(root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[35]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        , (com.google.android.material.materialswitch.MaterialSwitch) bindings[21]
        , (com.google.android.material.materialswitch.MaterialSwitch) bindings[24]
        , (com.google.android.material.materialswitch.MaterialSwitch) bindings[32]
        , (com.google.android.material.textview.MaterialTextView) bindings[29]
        , (com.google.android.material.textview.MaterialTextView) bindings[36]
        , (com.google.android.material.textview.MaterialTextView) bindings[33]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set before the rebind request, so the binding reads as pending until
    // executeBindings runs.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means pending. The flag is 0 only after executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // No variables are declared, so nothing is written to the views and only the flag is reset.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    // Sets the flag under the same lock as the readers, then schedules a rebind that will clear
    // it.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never triggers a rebind.
    return false;
  }
}
