/*
 * Wraps a permissions dialog layout. Every view is checked for type, but none is kept in a field,
 * so callers can reach only the root view. mapBindings fills a 17-slot array from sViewsWithIds:
 * slot 1 is the title, and slots 2 to 6, 7 to 11 and 12 to 16 each hold one group of container,
 * icon, title text, description text and button. The constructor casts each slot, clears the
 * root's tag and registers the binding. dirtyFlags, under the lock on this, says only whether a
 * scheduled rebind has yet to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PermissionsBinding extends PermissionsBindingBase {

    /**
     * Keys are resource ids listed in no particular order; the values 1 to 16 give each view's
     * slot in the 17-slot array, and slot 0 is kept for the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public PermissionsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private PermissionsBinding(View root, Object[] bindings) {
        // Passes through PermissionsBindingBase with no binding component and zero observable
        // local fields, which fits onFieldChange never handling one.
        super(null, root, 0);
        // Type-checks views that this binding does not keep
        ConstraintLayout dialogPermissionDisplayBatteryOptimization = ((ConstraintLayout) bindings[12]);
        MaterialButton buttonDisplayBatteryOptimization = ((MaterialButton) bindings[16]);
        MaterialButton buttonDisplayOverOtherApps = ((MaterialButton) bindings[6]);
        MaterialButton buttonUsageAccessSettings = ((MaterialButton) bindings[11]);
        ConstraintLayout dialogPermissionDisplayOverApps = ((ConstraintLayout) bindings[2]);
        ShapeableImageView imageDisplayBatteryOptimizationIcon = ((ShapeableImageView) bindings[13]);
        ShapeableImageView imageDisplayOverOtherAppsIcon = ((ShapeableImageView) bindings[3]);
        ShapeableImageView imageSwipeAccessSettingsIcon = ((ShapeableImageView) bindings[8]);
        MaterialTextView textDisplayBatteryOptimization = ((MaterialTextView) bindings[14]);
        MaterialTextView textDisplayBatteryOptimizationDescription = ((MaterialTextView) bindings[15]);
        MaterialTextView textDisplayPermTitle = ((MaterialTextView) bindings[1]);
        MaterialTextView textDisplayOverApps = ((MaterialTextView) bindings[4]);
        MaterialTextView textDisplayOverAppsDescription = ((MaterialTextView) bindings[5]);
        MaterialTextView textSwipeAccessSettings = ((MaterialTextView) bindings[9]);
        MaterialTextView textSwipeAccessSettingsDescription = ((MaterialTextView) bindings[10]);
        ConstraintLayout dialogPermissionSwipeAccessSettings = ((ConstraintLayout) bindings[7]);
        LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        // Slot 0 is the root; its plain tag is cleared after mapBindings has read it, and
        // setRootTag then registers this binding on the root view.
        linearLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings sets it to 0.
            this.dirtyFlags = 1L;
        }
        // Requests the first rebind, which only resets dirtyFlags, because no view is written.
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
        // No view is updated; clearing the flag is the only effect, so hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    public long dirtyFlags = -1;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.battery_optimization, 12);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_battery_optimization, 16);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_display_over_apps, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.button_usage_access, 11);
        sViewsWithIds.put(io.tellarel.applock.R.id.display_over_apps, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_battery_optimization_icon, 13);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_display_over_apps_icon, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.image_usage_access_icon, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_battery_optimization, 14);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_battery_optimization_description, 15);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_dialog_permission_title, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_display_over_apps, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_display_over_apps_description, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_usage_access, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_usage_access_description, 10);
        sViewsWithIds.put(io.tellarel.applock.R.id.usage_access, 7);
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
