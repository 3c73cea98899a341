/*
 * Binds the settings screen. mapBindings resolves the root and 32 id-mapped views into 33 slots,
 * and the private constructor forwards ten of them to SettingsContentBase: the relock row, seven
 * switches, the keep-live text and the toolbar. The remaining slots get no field. mDirtyFlags is
 * the only state: construction and invalidateAll set it to 1 and call requestRebind,
 * executeBindings resets it to 0 without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class SettingsFragmentBinding extends SettingsContentBase {

    /**
     * Ids are numbered 1 to 32; slot 0 is the root, so mapBindings is asked for 33 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.relock_time, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_relock_time_icon, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_relock_time, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_relock_time_explanation, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.vibrate, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_vibrate_icon, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_vibrate, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_vibrate, 10);
        sViewsWithIds.put(io.tellarel.applock.R.id.invisible_password, 11);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_invisible_password_icon, 12);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_invisible_password, 13);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_invisible_password, 14);
        sViewsWithIds.put(io.tellarel.applock.R.id.randomize_pin, 15);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_randomize_pin_icon, 16);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_randomize_pin, 17);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_randomize_pin, 18);
        sViewsWithIds.put(io.tellarel.applock.R.id.lock_new_apps, 19);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_lock_new_apps_icon, 20);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_lock_new_apps, 21);
        sViewsWithIds.put(io.tellarel.applock.R.id.lock_uninstaller, 22);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_lock_uninstaller_icon, 23);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_lock_uninstaller, 24);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_lock_uninstaller, 25);
        sViewsWithIds.put(io.tellarel.applock.R.id.keep_live, 26);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_keep_live_icon, 27);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_keep_live, 28);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_keep_live, 29);
        sViewsWithIds.put(io.tellarel.applock.R.id.disable_applock, 30);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_disable_applock_icon, 31);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_disable_applock, 32);
    }

    public SettingsFragmentBinding(View root) {
        this(root, mapBindings(null, root, 33, null, sViewsWithIds));
    }
    private SettingsFragmentBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // switch_vibrate from slot 9 is the eighth view argument and fills vibrateSwitch, and
        // text_keep_live from slot 29 is the ninth and fills textKeepLive.
        super(root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[32]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[13]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[28]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[21]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[24]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[17]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root after its layout tag is cleared.
        setRootTag(root);
        // The field initializer already ran with all bits set; this narrows the pending flag to
        // the single bit 0x1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same monitor as the writers, so a flag set by invalidateAll is seen here.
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
        // Overwrites the flag with 1, the only bit this binding uses, then asks for a rebind.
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
