/*
 * Binds a layout whose only bound view is its root ConstraintLayout. It follows the same pattern
 * as the other bindings: the constructor marks it dirty and requests a rebind, and executeBindings
 * just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class ContainerBinding extends ViewDataBinding {

  public long dirtyFlags = -1;

  public ContainerBinding(View root) {
    super(/*bindingComponent=*/ null, root, 0);

    // One slot and no id map, so only the root view lands in the array, at index 0.
    final Object[] bindings = mapBindings(null, root, 1, null, (SparseIntArray) null);

    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);

    synchronized (this) {
      // Writes to the flag take the instance lock, as do executeBindings and hasPendingBindings.
      this.dirtyFlags = 0x1L;
    }

    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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
    return false;
  }
}
