/*
 * Binds a password-type settings screen. It uses the same unlock-container, password-field,
 * pattern and PIN view ids as LockScreenBinding, plus a toolbar, an AutoCompleteTextView inside a
 * TextInputLayout and a Spinner inside a LinearLayout. mapBindings fills a 17-slot array from
 * sViewsWithIds. Fourteen slots go to the base constructor, the app bar and container are only
 * cast, and slot 0, the root CoordinatorLayout, has its tag cleared. dirtyFlags, under the lock on
 * this, records only whether a rebind is pending, because no variable or observable field exists
 * to change it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

public final class PasswordTypeSettingsBinding extends FragmentSetLockBinding {

    /**
     * Resource id to slot. The values run from 1 to 16, so they fit the 17-slot array (0 to 16),
     * with slot 0 left for the root; a new id needs both a free value below the size and a larger
     * count in mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    public PasswordTypeSettingsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private PasswordTypeSettingsBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 4, the
        // TextInputLayout, comes first, and slot 2, the toolbar, comes eighth. Swapping two slots
        // of the same type, such as the FrameLayouts in slots 10 and 9, still compiles but binds
        // the wrong view.
        super(root, (TextInputLayout) bindings[4], (LinearLayout) bindings[6], (EditText) bindings[11],
                (ImageButton) bindings[12], (Spinner) bindings[7], (MaterialTextView) bindings[8],
                (AutoCompleteTextView) bindings[5], (MaterialToolbar) bindings[2], (IndicatorDots) bindings[15],
                (FrameLayout) bindings[10], (PatternLockView) bindings[13], (PinLockView) bindings[16],
                (ConstraintLayout) bindings[14], (FrameLayout) bindings[9]);
        // Type-checks views that this binding does not keep
        AppBarLayout appBarLayout = ((AppBarLayout) bindings[1]);
        ConstraintLayout container = ((ConstraintLayout) bindings[3]);
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag
        // registers this binding on the root view.
        coordinatorLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings returns true.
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

    /**
     * Only the shown methods write this field, each under the lock on this; the constructor
     * overwrites the -1 with 1.
     */
    public long dirtyFlags = -1;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.container, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_password_type_material, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_password_type, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_password_type_spinner, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.spinner_password_type, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_password_state, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_unlock_container, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_password_lock_container, 10);
        sViewsWithIds.put(io.tellarel.applock.R.id.password_display, 11);
        sViewsWithIds.put(io.tellarel.applock.R.id.password_toggle, 12);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pattern_lock, 13);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pin_lock_container, 14);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_indicator_dots, 15);
        sViewsWithIds.put(io.tellarel.applock.R.id.view_pin_lock, 16);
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
