/*
 * Builds the binding object for the biometric setup screen. The public constructor has mapBindings
 * collect the root and nine id-mapped views into a ten-slot array, and the private constructor
 * casts six of them and hands them to BiometricSetupBindingBase. The only state is mDirtyFlags,
 * guarded by the object's monitor. Construction and invalidateAll set it to 1 and call
 * requestRebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is
 * non-zero. Nothing is bound from data, so a rebind leaves every view as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class BiometricSetupBinding extends BiometricSetupBindingBase {

    /**
     * Id-to-slot map read by mapBindings. Slots 1 to 9 are taken here and slot 0 is the root,
     * hence the array size of 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.biometric_lock, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_biometric_icon, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_biometric, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.fingerprint_lock, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_fingerprint_icon, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_fingerprint, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_enroll_biometrics, 9);
    }

    public BiometricSetupBinding(View root) {
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private BiometricSetupBinding(View root, Object[] bindings) {
        // Slots 1, 4 and 7 are found but not forwarded. For example, switch_biometric lands in
        // slot 5 and becomes the fourth view argument.
        super(root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[5]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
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
