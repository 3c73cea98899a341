package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only mapped view is its root LinearLayout.
 */
public final class SimpleLinearBinding extends ViewDataBinding {

    public SimpleLinearBinding(View root) {
        // A count of 1 and no id map give an array that holds only the root, in slot 0.
        this(root, ViewDataBinding.mapBindings(root, 1, null));
    }

    private SimpleLinearBinding(View root, Object[] bindings) {
        super(null, root, 0);
        LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Marks the binding dirty, so hasPendingUpdates returns true until clearPendingUpdates
            // runs.
            this.dirtyFlags = 1L;
        }
        invalidateAll();
    }

    @Override
    public final boolean hasPendingUpdates() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void clearPendingUpdates() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    public long dirtyFlags = -1;
}
