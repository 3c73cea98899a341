/*
 * Binds one intruder list item whose root is a card view. mapBindings fills four slots (root,
 * image, details text, delete button), and the private constructor passes the button, image and
 * text, in that order, to IntruderItemBindingBase. The dirty flag is pending from construction, is
 * cleared by executeBindings and is set again by invalidateAll; nothing else changes on rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class IntruderItemBinding extends IntruderItemBindingBase {

    /**
     * Three ids in slots 1 to 3, plus the root in slot 0, give the 4 slots requested from
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.image_intruder, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_intrusion_details, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_delete, 3);
    }

    public IntruderItemBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private IntruderItemBinding(View root, Object[] bindings) {
        // Slot 3 goes first because the base constructor takes the button before the image and
        // text.
        super(root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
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
