/*
 * Binds the app picker layout to AppListBaseBinding. mapBindings fills a 4-slot array using
 * viewIdIndices, and the constructor passes slots 3, 2 and 1 in reverse order to match the base
 * constructor. The binding keeps only a dirty flag, which is set on construction and by
 * invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class AppPickerBinding extends AppListBaseBinding {

  /**
   * Gives the search field, the list and the refresh button slots 1 to 3. Slot 0 has no ID entry
   * here.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.text_field_search, 1);
    viewIdIndices.put(R.id.recycler_view_apps, 2);
    viewIdIndices.put(R.id.button_refresh, 3);
  }

  public long mDirtyFlags = -1L;

  public AppPickerBinding(View root) {
    // The array size of 4 is one more than the highest slot, which is 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdIndices));
  }

  private AppPickerBinding(View root, Object[] bindings) {
    // The base constructor expects button, list, search field. Those sit in slots 3, 2 and 1, so
    // the arguments run backwards.
    super(root
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // hasPendingBindings stays true from here until executeBindings runs.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // The initial value of -1 and the value 0x1 both count as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // No variables exist, so this only clears the flag.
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
    // With nothing observed, a field change never requests a rebind.
    return false;
  }
}
