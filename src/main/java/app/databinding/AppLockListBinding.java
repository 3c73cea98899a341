/*
 * Binds the app-lock list screen. The constructor looks up the search field, the app list and the
 * empty-state text by id in the inflated view tree, and passes them to SearchListBindingBase. The
 * layout declares no variables, so a rebind only clears dirtyFlags, which every method reads or
 * writes under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.tellarel.applock.R;

public final class AppLockListBinding extends SearchListBindingBase {

  public long dirtyFlags = -1;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
   * root layout, which is cast without an id.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    // View id to binding index.
    viewIndexMap.put(R.id.text_field_search, 1);
    viewIndexMap.put(R.id.recycler_view_apps, 2);
    viewIndexMap.put(R.id.text_no_apps_locked, 3);
  }

  public AppLockListBinding(View root) {
    // Four slots: the root at 0 and the three mapped views at 1 to 3.
    this(root, mapBindings(null, root, 4, null, viewIndexMap));
  }

  private AppLockListBinding(View root, Object[] bindings) {
    // Slots 2, 1 and 3 are passed in the base constructor's order (list, search field, empty
    // text), not in slot order.
    super(
        root,
        (RecyclerView) bindings[2],
        (TextInputLayout) bindings[1],
        (MaterialTextView) bindings[3]);

    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);

    synchronized (this) {
      // Setting a dirty bit before requestRebind keeps hasPendingBindings true until the first
      // executeBindings call clears it.
      dirtyFlags = 0x1L;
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
