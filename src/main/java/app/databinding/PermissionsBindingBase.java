package app.databinding;

import android.view.View;

import binding.ViewBindingBase;

/**
 * Thin base that forwards its arguments unchanged to ViewBindingBase.
 */
public abstract class PermissionsBindingBase extends ViewBindingBase {

    public PermissionsBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
