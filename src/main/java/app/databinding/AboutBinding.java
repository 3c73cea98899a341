/*
 * Connects the about screen layout to AboutBaseBinding. A static table maps view IDs to slots,
 * mapBindings collects the matching views into an array, and the private constructor casts each
 * slot and passes it up in the base constructor's order. The layout declares no variables, so the
 * binding state is a single dirty flag. That flag is set on construction and by invalidateAll, and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class AboutBinding extends AboutBaseBinding {

  /**
   * Maps each view ID to its slot in the array that mapBindings fills. Slots 0 and 1 have no ID
   * entry here, so mapBindings fills them another way. A new ID needs a slot below the array size
   * passed in the constructor.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.layout_mayank_desc, 2);
    viewIdIndices.put(R.id.app_bar_layout, 3);
    viewIdIndices.put(R.id.toolbar, 4);
    viewIdIndices.put(R.id.text_app_title, 5);
    viewIdIndices.put(R.id.text_app_description, 6);
    viewIdIndices.put(R.id.text_website, 7);
    viewIdIndices.put(R.id.text_our_team, 8);
    viewIdIndices.put(R.id.text_team_desc, 9);
    viewIdIndices.put(R.id.text_secret_answer, 10);
    viewIdIndices.put(R.id.text_social_media, 11);
    viewIdIndices.put(R.id.layout_social_media, 12);
    viewIdIndices.put(R.id.image_instagram, 13);
    viewIdIndices.put(R.id.image_telegram, 14);
    viewIdIndices.put(R.id.image_facebook, 15);
    viewIdIndices.put(R.id.text_credits, 16);
    viewIdIndices.put(R.id.text_privacy_policy, 17);
    viewIdIndices.put(R.id.text_terms_n_conditions, 18);
    viewIdIndices.put(R.id.text_privacy_options, 19);
    viewIdIndices.put(R.id.text_faqs, 20);
    viewIdIndices.put(R.id.text_send_debug_report, 21);
    viewIdIndices.put(R.id.text_version, 22);
  }

  /**
   * Starts with all bits set, and the constructor then replaces it with 0x1 before asking for a
   * rebind.
   */
  public long mDirtyFlags = -1L;

  public AboutBinding(View root) {
    // 23 is the array length. It must be larger than the highest slot in viewIdIndices, which is
    // 22 for text_version, or that view would fall outside the array.
    this(root, ViewDataBinding.mapBindings(null, root, 23, null, viewIdIndices));
  }

  /**
   * Slot numbers and argument order are unrelated. For example, bindings[15] holds image_facebook
   * and goes first, while bindings[13] holds image_instagram and goes second. Each cast throws
   * ClassCastException if the layout's view has a different type.
   */
  private AboutBinding(View root, Object[] bindings) {
    super(root
        , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
        , (android.view.View) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[19]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[21]
        , (com.google.android.material.textview.MaterialTextView) bindings[18]
        , (com.google.android.material.textview.MaterialTextView) bindings[22]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set before the rebind request, so hasPendingBindings reports true until
    // executeBindings runs.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // The lock keeps this read consistent with writes made by invalidateAll and executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // With no variables, there is nothing to push into the views. Clearing the flag is the whole
    // effect.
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
    // No observables are registered, so a field change never asks for a rebind.
    return false;
  }
}
