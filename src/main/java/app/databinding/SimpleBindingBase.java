package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog bindings that expose no views (dialog_recovery_answer, dialog_relock_time).
 */
public abstract class SimpleBindingBase extends ViewDataBinding {

  public SimpleBindingBase(Object bindingComponent, View root, int localFieldCount) {
    // The component and field count pass through unchanged, as the subclass supplies them.
    super(bindingComponent, root, localFieldCount);
  }
}
