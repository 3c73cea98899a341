/*
 * Binds one app list item row. viewIdIndices sends each ID to a slot, and mapBindings fills a
 * 4-slot array. The constructor then passes slots 1, 3 and 2 to the base class in its icon, lock
 * icon, name order. The dirty flag is the only binding state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class AppItemBinding extends AppItemBaseBinding {

  /**
   * Slots 1 to 3 are taken by ID here. Slot 0 has no ID entry and is filled separately by
   * mapBindings.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.image_app_icon, 1);
    viewIdIndices.put(R.id.text_name, 2);
    viewIdIndices.put(R.id.image_lock_icon, 3);
  }

  public long mDirtyFlags = -1L;

  public AppItemBinding(View root) {
    // 4 is one more than the highest slot, which is 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdIndices));
  }

  /**
   * The lock icon comes from slot 3 but is the second argument, because the base constructor
   * orders its parameters as app icon, lock icon, name.
   */
  private AppItemBinding(View root, Object[] bindings) {
    super(root
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set before the rebind request, so the binding counts as pending until
    // executeBindings runs.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any nonzero value counts as pending, including the initial all-bits value.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Because the layout has no variables, clearing the flag is the only work done here.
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
    // No observables exist, so this always reports no change.
    return false;
  }
}
