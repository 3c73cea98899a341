/*
 * Binds the theme chooser layout to ThemeChooserBaseBinding. viewIdIndices keys seven IDs to slots
 * 1 to 7, and mapBindings fills an 8-slot array. The constructor passes slots 3, 7 and 2 as toggle
 * group, list and toolbar. A single dirty flag is the only binding state: set on construction and
 * by invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class ThemeChooserBinding extends ThemeChooserBaseBinding {

  /**
   * The toggle group takes slot 3 and its wallpaper, pattern and dark buttons take slots 4 to 6.
   * Slot 0 has no ID entry here.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.app_bar_layout, 1);
    viewIdIndices.put(R.id.toolbar, 2);
    viewIdIndices.put(R.id.group_theme_type, 3);
    viewIdIndices.put(R.id.wallpaper, 4);
    viewIdIndices.put(R.id.pattern, 5);
    viewIdIndices.put(R.id.dark, 6);
    viewIdIndices.put(R.id.recycler_view_themes, 7);
  }

  public long mDirtyFlags = -1L;

  public ThemeChooserBinding(View root) {
    // 8 is one more than the highest slot, which is 7 for recycler_view_themes.
    this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIdIndices));
  }

  private ThemeChooserBinding(View root, Object[] bindings) {
    // The argument order follows the base constructor: toggle group from slot 3, list from slot 7,
    // toolbar from slot 2. A view type that does not match its cast throws ClassCastException.
    super(root
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // hasPendingBindings returns true from here until executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // The initial -1 and the value 0x1 both count as pending. Only 0 does not.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Because the layout has no variables, this only clears the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flag under the lock, then requests a rebind, which later calls executeBindings to
      // clear it.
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
    // No observables are registered, so a field change never requests a rebind.
    return false;
  }
}
