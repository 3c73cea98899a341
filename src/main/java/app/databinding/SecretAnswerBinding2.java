/*
 * Binds the secret answer layout. viewIdIndices gives answer_edit_text_view slot 1, and
 * mapBindings fills a 2-slot array. The constructor clears the tag on the root in slot 0. The
 * binding keeps only a dirty flag, set on construction and by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import io.tellarel.applock.R;

public final class SecretAnswerBinding2 extends SimpleBindingBase {

  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  static {
    viewIdIndices.put(R.id.answer_edit_text_view, 1);
  }

  public long mDirtyFlags = -1L;

  public SecretAnswerBinding2(View root) {
    // 2 is one more than the only ID slot, which is 1.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdIndices));
  }

  private SecretAnswerBinding2(View root, Object[] bindings) {
    // Passes a null binding component, the root and a local field count of 0 to the base
    // constructor.
    super(null, root, 0);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be retrieved from the root view.
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // From here on hasPendingBindings reports true until executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // No variables exist, so clearing the flag is all this does.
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
    // Nothing is observed, so this always reports no change.
    return false;
  }
}
