/*
 * Binds the relock time layout. viewIdIndices gives switch_relock_time_mode slot 1, and
 * mapBindings fills a 2-slot array. The constructor clears the tag on the root in slot 0. The only
 * binding state is a dirty flag, set on construction and by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class RelockTimeBinding extends SimpleBindingBase {

  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.switch_relock_time_mode, 1);
  }

  public long mDirtyFlags = -1L;

  public RelockTimeBinding(View root) {
    // The array length of 2 covers slot 0 and the single ID slot 1.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdIndices));
  }

  private RelockTimeBinding(View root, Object[] bindings) {
    // Passes a null binding component, the root and a local field count of 0 to the base
    // constructor.
    super(null, root, 0);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set first, so hasPendingBindings is true until executeBindings runs.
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
    // With no variables, this only resets the dirty flag under the lock that the other methods
    // use.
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
    // Returning false means a field change never causes a rebind.
    return false;
  }
}
