/*
 * Minimal binding for a layout that is a bare LinearLayout. mapBindings gets one slot and no id
 * map, so it returns only the root. The constructor marks the binding dirty and requests a rebind,
 * and executeBindings just clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class RootLinearBinding extends ViewDataBinding {

    public RootLinearBinding(View root) {
        // A null id map is enough here because no child view is looked up.
        this(root, mapBindings(null, root, 1, null, null));
    }
    private RootLinearBinding(View root, Object[] bindings) {
        super(null, root, 0
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root must be a LinearLayout for the cast above; its tag is cleared before this
        // binding is stored on it.
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
        return false;
    }
}
