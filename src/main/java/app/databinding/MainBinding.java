/*
 * Binds the main screen. mapBindings gathers five slots: the root in 0, and the app bar, toolbar,
 * tab layout and pager in 1 to 4. The private constructor forwards all four child views to
 * MainContentBase. mDirtyFlags marks a pending rebind; it is set to 1 by construction and
 * invalidateAll and cleared by executeBindings, which binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class MainBinding extends MainContentBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.tab_layout, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pager, 4);
    }

    public MainBinding(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private MainBinding(View root, Object[] bindings) {
        // The order follows MainContentBase's parameters, not slot order: slot 3 (tab layout)
        // comes before slot 2 (toolbar).
        super(root
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Registers this binding on the root before the first rebind is requested.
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
