/*
 * Binds the helper dialog. The constructor resolves the card, image and dismiss button by id,
 * gives the button to HelperDialogBindingBase and keeps the root frame as rootLayout. Binding
 * state is a single dirty flag guarded by the instance lock: it is set on construction and in
 * invalidateAll, and cleared in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import io.tellarel.applock.R;

public final class HelperDialogBinding extends HelperDialogBindingBase {

  public long dirtyFlags = -1;

  public final FrameLayout rootLayout;

  /**
   * Gives the slot index for each view id in the helper dialog. Index 0 is not listed because the
   * root frame fills it.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    // View id to binding index.
    viewIndexMap.put(R.id.card_view, 1);
    viewIndexMap.put(R.id.image_helper, 2);
    viewIndexMap.put(R.id.button_dismiss, 3);
  }

  public HelperDialogBinding(View root) {
    // Four slots: the root plus the card, the image and the button.
    this(root, mapBindings(null, root, 4, null, viewIndexMap));
  }

  private HelperDialogBinding(View root, Object[] bindings) {
    // The button is read from slot 3 before the other casts because the base constructor must run
    // first.
    super(root, (MaterialButton) bindings[3]);

    // The card and the image are cast to check their types, but they are not exposed; callers get
    // only dismissButton and rootLayout.
    final MaterialCardView cardView = (MaterialCardView) bindings[1];
    final ShapeableImageView imageHelper = (ShapeableImageView) bindings[2];

    rootLayout = (FrameLayout) bindings[0];
    // Clearing the root's tag removes the marker the binding library uses to find bound views
    // during mapping.
    rootLayout.setTag(null);
    setRootTag(root);

    synchronized (this) {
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
