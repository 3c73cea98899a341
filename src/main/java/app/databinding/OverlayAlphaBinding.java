/*
 * Binds an opacity dialog's preview image, alpha seek bar and confirm button, with no data
 * expressions. mapBindings fills a 4-slot array in which slot 0 is the root LinearLayout and slots
 * 1 to 3 come from sViewsWithIds. dirtyFlags records only whether a rebind is still pending:
 * invalidateAll sets it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public final class OverlayAlphaBinding extends OpacityDialogBindingBase {

    /**
     * Resource id to slot: image 1, seek bar 2, button 3. All fit the 4-slot array, with slot 0
     * reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public OverlayAlphaBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private OverlayAlphaBinding(View root, Object[] bindings) {
        // Slot 3 goes first because the base constructor takes the button before the image and the
        // seek bar.
        super(root, (Button) bindings[3], (ImageView) bindings[1], (SeekBar) bindings[2]);
        LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        // Registers this binding on the root view after the root's plain tag has been cleared.
        this.setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings runs.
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
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.imageViewPreview, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.seekBarAlpha, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.buttonConfirm, 3);
    }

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
