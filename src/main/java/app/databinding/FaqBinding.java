/*
 * Binds the FAQ screen. mapBindings collects the root plus seven id-mapped views into eight slots,
 * and the private constructor forwards six of them (scroll view, three text views, toolbar and
 * video view) to FaqBindingBase. Construction and invalidateAll mark the binding dirty with 1 and
 * request a rebind. executeBindings only clears the flag, since the layout has no bound
 * expressions, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class FaqBinding extends FaqBindingBase {

    /**
     * Ids take slots 1 to 7; with the root in slot 0 this gives the 8 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.nested_scroll_view, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_faqs_part1, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.video_background_usage, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_faqs_part2, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_faqs_part3, 7);
    }

    public FaqBinding(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private FaqBinding(View root, Object[] bindings) {
        // Only app_bar_layout (slot 1) is dropped. The video view from slot 5 is the last
        // argument, after the toolbar from slot 2.
        super(root
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.VideoView) bindings[5]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 is the whole rebind; hasPendingBindings then returns false until
        // invalidateAll sets the flag again.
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
