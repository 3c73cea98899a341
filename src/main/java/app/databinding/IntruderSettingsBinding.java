/*
 * Binds the intruder settings screen. mapBindings collects the root and ten id-mapped views into
 * eleven slots, and the private constructor forwards nine of them to IntruderSettingsBindingBase,
 * from the attempt-limit input layout and spinner to the intruder list and toolbar. mDirtyFlags is
 * the only state: it is 1 after construction or invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reports it. No data flows into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class IntruderSettingsBinding extends IntruderSettingsBindingBase {

    /**
     * Slots 1 to 10 are mapped here; slot 0 is the root, so mapBindings is asked for 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.switch_intruder_selfie, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_attempt_limit_material, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_attempt_limit, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_attempt_limit_spinner, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.spinner_attempt_limit, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_attempt_limit_description, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_missing_notification_permission, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.recycler_view_intruders, 10);
    }

    public IntruderSettingsBinding(View root) {
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private IntruderSettingsBinding(View root, Object[] bindings) {
        // Every slot except 1 (app_bar_layout) is forwarded, but the base parameters are not in
        // slot order. For example, the recycler view from slot 10 is the third argument and the
        // switch from slot 3 is the fifth.
        super(root
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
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
        // The flag is overwritten rather than ORed, since 0x1 is the only bit used.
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
