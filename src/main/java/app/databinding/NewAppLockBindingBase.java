package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the "lock this new app?" window binding (window_lock_new_app). It exposes no views.
 */
public abstract class NewAppLockBindingBase extends ViewDataBinding {

  public NewAppLockBindingBase(Object bindingComponent, View root, int localFieldCount) {
    // The component and field count pass through unchanged, as the subclass supplies them.
    super(bindingComponent, root, localFieldCount);
  }
}
