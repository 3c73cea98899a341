/*
 * Builds the binding for a dialog layout whose root is a FrameLayout. mapBindings resolves the
 * root and ten id-mapped views into eleven slots, but only slot 0 is kept, in mboundView0. The
 * dirty flag is raised to 1 when the binding is constructed and by invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings. No data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class NewAppLockDialogBinding extends NewAppLockBindingBase {

    /**
     * Ids are mapped to slots 1 to 10; with the root in slot 0 the array needs 11 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_lock_new_app, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_applock_icon, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_applock, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_close_icon, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_app_icon, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_app_name, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_subheading, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_cancel, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_lock, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_lock_new_apps, 10);
    }
    // root view
    public final android.widget.FrameLayout mboundView0;

    public NewAppLockDialogBinding(View root) {
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private NewAppLockDialogBinding(View root, Object[] bindings) {
        // No views are passed to NewAppLockBindingBase, only a null component, the root and an
        // observable-field count of 0.
        super(null, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the same view.
        this.mboundView0.setTag(null);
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
