/*
 * Binds a subscription screen. It has monthly and yearly plan cards with price texts, savings
 * chips and subscribe buttons, inactive and active subscription layouts, an error text, a loading
 * indicator, and restore and manage texts. mapBindings fills a 24-slot array from sViewsWithIds.
 * Nineteen slots go to the base constructor, while the app bar, the best-value chip and the two
 * plan titles are only cast. dirtyFlags, under the lock on this, is the only state: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and no variable or field ever sets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class SubscriptionBinding extends PaywallBinding {

    /**
     * Slots 1 to 23 follow the layout's id order, from the app bar down to the manage text, and
     * all fit the 24-slot array; slot 0 is the root CoordinatorLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public SubscriptionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 24, null, sViewsWithIds));
    }

    private SubscriptionBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: buttons 9 then
        // 17, cards 4 then 10, chips 6 then 12. Nine MaterialTextView slots are passed in a row,
        // so swapping two of them compiles but binds the wrong text.
        super(root, (MaterialButton) bindings[9], (MaterialButton) bindings[17], (MaterialCardView) bindings[4],
                (MaterialCardView) bindings[10], (Chip) bindings[6], (Chip) bindings[12],
                (LinearLayout) bindings[22], (LinearLayout) bindings[3], (LinearProgressIndicator) bindings[20],
                (MaterialTextView) bindings[19], (MaterialTextView) bindings[23], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[21], (MaterialTextView) bindings[18],
                (MaterialTextView) bindings[15], (MaterialTextView) bindings[14], (MaterialTextView) bindings[16],
                (MaterialToolbar) bindings[2]);
        // Type-checks views that this binding does not keep
        AppBarLayout appBarLayout = ((AppBarLayout) bindings[1]);
        // Slot 13 is a second Chip, so reordering the chip arguments needs care to keep 6 and 12,
        // not 13, in the base fields.
        Chip chipBestValue = ((Chip) bindings[13]);
        MaterialTextView textMonthlyTitle = ((MaterialTextView) bindings[5]);
        MaterialTextView textYearlyTitle = ((MaterialTextView) bindings[11]);
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag
        // registers this binding on the root view.
        coordinatorLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings sets
            // it back to 0.
            this.dirtyFlags = 1L;
        }
        // Requests the first rebind; hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and the constructor use to write.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        // Updates no view; a scheduled rebind has no effect except resetting the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    /**
     * After construction, the shown methods set this only to 1 or 0, each time under the lock on
     * this; the -1 initializer is replaced in the constructor body.
     */
    public long dirtyFlags = -1;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.tellarel.applock.R.id.app_bar_layout, 1);
        sViewsWithIds.put(io.tellarel.applock.R.id.toolbar, 2);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_inactive_subscription, 3);
        sViewsWithIds.put(io.tellarel.applock.R.id.card_monthly, 4);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_monthly_title, 5);
        sViewsWithIds.put(io.tellarel.applock.R.id.chip_monthly_savings, 6);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_monthly_price, 7);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_monthly_original_price, 8);
        sViewsWithIds.put(io.tellarel.applock.R.id.btn_subscribe_monthly, 9);
        sViewsWithIds.put(io.tellarel.applock.R.id.card_yearly, 10);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_yearly_title, 11);
        sViewsWithIds.put(io.tellarel.applock.R.id.chip_yearly_savings, 12);
        sViewsWithIds.put(io.tellarel.applock.R.id.chip_best_value, 13);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_yearly_price, 14);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_yearly_original_price, 15);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_yearly_savings_vs_monthly, 16);
        sViewsWithIds.put(io.tellarel.applock.R.id.btn_subscribe_yearly, 17);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_win_back_offer, 18);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_error, 19);
        sViewsWithIds.put(io.tellarel.applock.R.id.progress_loading, 20);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_restore_purchases, 21);
        sViewsWithIds.put(io.tellarel.applock.R.id.layout_active_subscription, 22);
        sViewsWithIds.put(io.tellarel.applock.R.id.text_manage_subscription, 23);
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
