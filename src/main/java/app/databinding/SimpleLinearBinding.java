/*
 * Binds a layout whose only mapped view is its root LinearLayout, with no ids, variables or
 * observable fields. dirtyFlags, under the lock on this, tracks only whether a requested rebind
 * has run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class SimpleLinearBinding extends ViewDataBinding {

    public SimpleLinearBinding(View root) {
        // An array of size 1 holds just the root, and the null id table means no other view is
        // collected.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private SimpleLinearBinding(View root, Object[] bindings) {
        super(null, root, 0);
        LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        // Clears the root's plain tag before setRootTag registers this binding on the root view.
        linearLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Marks the binding dirty, so hasPendingBindings returns true until executeBindings
            // runs.
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    public long dirtyFlags = -1;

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
