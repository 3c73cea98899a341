/*
 * Binds the app icon item layout. Its only state is a dirty flag, which is set on construction and
 * by invalidateAll, and cleared by executeBindings. mapBindings collects views into a 2-slot array
 * that viewIdIndices keys by ID. The constructor touches only the root in slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class AppIconItemBinding extends AppIconBaseBinding {

  /**
   * Gives image_app_icon slot 1. The array length of 2 passed to mapBindings leaves room for
   * exactly slots 0 and 1.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.image_app_icon, 1);
  }

  public long mDirtyFlags = -1L;

  public AppIconItemBinding(View root) {
    // 2 must stay larger than the highest slot in viewIdIndices.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdIndices));
  }

  private AppIconItemBinding(View root, Object[] bindings) {
    super(null, root, 0);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // hasPendingBindings returns true from this point until executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // With no variables to apply, this only resets the dirty flag, under the same lock that the
    // readers use.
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
    // Returning false means a field change never triggers a rebind.
    return false;
  }
}
