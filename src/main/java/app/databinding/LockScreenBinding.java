/*
 * Binds a lock-screen layout's views to typed fields and binds no data to them. The public
 * constructor has the data-binding library walk the view tree into a 14-slot array, with
 * sViewsWithIds placing each view that has an id into its slot, and then hands those slots to the
 * base class. After that, dirtyFlags is the only state, guarded by the lock on this: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

public final class LockScreenBinding extends LockScreenBindingBase {

    /**
     * Maps a view's resource id to its slot in the array that mapBindings fills. The static block
     * fills it when the class loads, so it is ready before any constructor reads it. Each value
     * must stay below 14, the array size passed in; here the values run from 1 to 13, and slot 0
     * is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public LockScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private LockScreenBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 12, the view with id image_fingerprint_icon_pin, goes third. A view whose type
        // doesn't match its cast throws ClassCastException here, and an id missing from the layout
        // leaves its slot null, so the field is null too.
        super(root, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2],
                (ShapeableImageView) bindings[12], (EditText) bindings[6], (ImageButton) bindings[7],
                (MaterialTextView) bindings[13], (MaterialTextView) bindings[3], (IndicatorDots) bindings[10],
                (FrameLayout) bindings[5], (PatternLockView) bindings[8], (PinLockView) bindings[11],
                (ConstraintLayout) bindings[9], (FrameLayout) bindings[4]);
        ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        // Slot 0 is the root ConstraintLayout; its plain tag is cleared once mapBindings has read
        // it, and setRootTag then registers this binding on the root view.
        constraintLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Any nonzero value reads as a pending update until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        // Requests the first rebind, so hasPendingBindings stays true until the scheduled
        // executeBindings runs.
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
        // Writes no view properties; resetting the flag to 0 is its only effect.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    /**
     * The -1 initializer takes effect after the super constructor returns and is overwritten with
     * 1 in the constructor body. After that, the shown methods write only 1 or 0, always under the
     * lock on this.
     */
    public long dirtyFlags = -1;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.backgroundImageView, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_app_icon, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_fingerprint_icon_pin, 12);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_forgot_password, 13);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_password_state, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_unlock_container, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_password_lock_container, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.password_display, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.password_toggle, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pattern_lock, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pin_lock_container, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_indicator_dots, 10);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pin_lock, 11);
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
