/*
 * Concrete binding for a two-view item. mapBindings fills a three-slot array with the root in slot
 * 0, imageView in 1 and customWallpaperText in 2, and the private constructor forwards the two
 * child views to CustomWallpaperItemBase. mDirtyFlags is set to 1 on construction and by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings. No view is updated by
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class CustomWallpaperItemBinding extends CustomWallpaperItemBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.imageView, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.customWallpaperText, 2);
    }

    public CustomWallpaperItemBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private CustomWallpaperItemBinding(View root, Object[] bindings) {
        // Text first, then image: the reverse of slot order, matching the base constructor's
        // parameters.
        super(root
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from the view later.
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
