/*
 * Binds the unlock screen layout to FragmentUnlockAppBinding. viewIdIndices keys 13 view IDs to
 * slots 1 to 13, and mapBindings fills a 14-slot array. The private constructor casts eleven of
 * these slots and passes them up in the base constructor's parameter order. Binding state is only
 * a dirty flag, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class LockScreenBinding2 extends FragmentUnlockAppBinding {

  /**
   * The unlock container, password, pattern and PIN views each get a fixed slot here. A new ID
   * needs a free slot below the array size of 14.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.layout_app_icon, 1);
    viewIdIndices.put(R.id.image_fingerprint_icon, 2);
    viewIdIndices.put(R.id.text_no_ads, 3);
    viewIdIndices.put(R.id.text_password_state, 4);
    viewIdIndices.put(R.id.view_unlock_container, 5);
    viewIdIndices.put(R.id.view_password_lock_container, 6);
    viewIdIndices.put(R.id.password_display, 7);
    viewIdIndices.put(R.id.password_toggle, 8);
    viewIdIndices.put(R.id.view_pattern_lock, 9);
    viewIdIndices.put(R.id.view_pin_lock_container, 10);
    viewIdIndices.put(R.id.view_indicator_dots, 11);
    viewIdIndices.put(R.id.view_pin_lock, 12);
    viewIdIndices.put(R.id.text_forgot_password, 13);
  }

  /**
   * Starts with all bits set, and the constructor replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public LockScreenBinding2(View root) {
    // 14 must stay larger than the highest slot in viewIdIndices, which is 13 for
    // text_forgot_password.
    this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIdIndices));
  }

  private LockScreenBinding2(View root, Object[] bindings) {
    // The argument order follows the base constructor, not the slot numbers. For example, the
    // fingerprint icon in slot 2 goes first and the password field in slot 7 goes second. A layout
    // view whose type differs from its cast, such as the PIN or pattern view, throws
    // ClassCastException here.
    super(root
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageButton) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.msinghal34.pinlockview.IndicatorDots) bindings[11]
        , (android.widget.FrameLayout) bindings[6]
        , (com.msinghal34.patternlock.PatternLockView) bindings[9]
        , (com.msinghal34.pinlockview.PinLockView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[5]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The binding reports pending bindings from this point until executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means pending. The flag is only ever 0 after executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // No variables are declared, so there is nothing to apply beyond resetting the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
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
    // No fields are observed, so this never asks for a rebind.
    return false;
  }
}
