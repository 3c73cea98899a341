package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Thin base that forwards its arguments unchanged to ViewDataBinding.
 */
public abstract class PermissionsBindingBase extends ViewDataBinding {

    public PermissionsBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
