/*
 * Binds the lock overlay layout to WindowOverlayBinding. mapBindings gathers the root and
 * seventeen id-mapped views, and the private constructor casts all eighteen slots and forwards
 * them through the long public constructor, then tags the root and requests the first rebind. The
 * long constructor can also be called directly with resolved views; that path sets no root tag,
 * requests no rebind and leaves mDirtyFlags at its default of 0. From then on, 1 means pending,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.msinghal34.patternlock.PatternLockView;
import com.msinghal34.pinlockview.IndicatorDots;
import com.msinghal34.pinlockview.PinLockView;

import io.tellarel.applock.R;

/**
 * Binding for the lock overlay window. Its (View) constructor maps the views from sViewsWithIds.
 */
public final class LockScreenBinding3 extends WindowOverlayBinding {

    /**
     * Gives each id its slot index in the array built by mapBindings; the root is implicitly slot
     * 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImageView, 1);
        sViewsWithIds.put(R.id.view_ad_container, 2);
        sViewsWithIds.put(R.id.image_app_icon, 3);
        sViewsWithIds.put(R.id.view_in_house_ad, 4);
        sViewsWithIds.put(R.id.text_ad_emoji, 5);
        sViewsWithIds.put(R.id.text_ad_description, 6);
        sViewsWithIds.put(R.id.text_password_state, 7);
        sViewsWithIds.put(R.id.view_unlock_container, 8);
        sViewsWithIds.put(R.id.view_password_lock_container, 9);
        sViewsWithIds.put(R.id.password_display, 10);
        sViewsWithIds.put(R.id.password_toggle, 11);
        sViewsWithIds.put(R.id.view_pattern_lock, 12);
        sViewsWithIds.put(R.id.view_pin_lock_container, 13);
        sViewsWithIds.put(R.id.view_indicator_dots, 14);
        sViewsWithIds.put(R.id.view_pin_lock, 15);
        sViewsWithIds.put(R.id.image_fingerprint_icon_pin, 16);
        sViewsWithIds.put(R.id.text_forgot_password, 17);
    }

    public LockScreenBinding3(View root) {
        // 18 slots: the root plus the 17 mapped ids.
        this(root, mapBindings(null, root, 18, null, sViewsWithIds));
    }

    /**
     * Each of the 18 slots is used exactly once; for example, password_toggle in slot 11 becomes
     * passwordToggle, the sixth view argument. Casting slot 0 to ConstraintLayout requires the
     * layout's root to be one.
     */
    private LockScreenBinding3(View root, Object[] boundViews) {
        // The root (slot 0) is also passed as the container.
        this(root, (ShapeableImageView) boundViews[1],
            (ShapeableImageView) boundViews[3], (ShapeableImageView) boundViews[16], (ConstraintLayout) boundViews[0],
            (EditText) boundViews[10], (ImageButton) boundViews[11], (MaterialTextView) boundViews[6],
            (MaterialTextView) boundViews[5], (MaterialTextView) boundViews[17], (MaterialTextView) boundViews[7],
            (FrameLayout) boundViews[2], (MaterialCardView) boundViews[4], (IndicatorDots) boundViews[14],
            (FrameLayout) boundViews[9], (PatternLockView) boundViews[12], (PinLockView) boundViews[15],
            (ConstraintLayout) boundViews[13], (FrameLayout) boundViews[8]);
        // Clears the layout tag on the root so the "layout/..._0" key no longer sits on the view
        // once it is bound, and stores this binding on it under R.id.dataBinding.
        root.setTag(null);
        setRootTag(root);
        // mDirtyFlags has no initializer, so it holds 0 here. Setting it to 1 marks the binding
        // pending before requestRebind schedules executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Views are passed in already resolved; this constructor only forwards them.
    public LockScreenBinding3(View root, ShapeableImageView backgroundImage, ShapeableImageView appIcon,
            ShapeableImageView fingerprintIcon, ConstraintLayout containerLayout, EditText passwordDisplay,
            ImageButton passwordToggle, MaterialTextView adDescriptionText, MaterialTextView adEmojiText,
            MaterialTextView forgotPasswordText, MaterialTextView passwordStateText, FrameLayout adContainer,
            MaterialCardView inHouseAdCard, IndicatorDots indicatorDots, FrameLayout passwordLockContainer,
            PatternLockView patternLockView, PinLockView pinLockView, ConstraintLayout pinLockContainer,
            FrameLayout unlockContainer) {
        // The argument order must match WindowOverlayBinding's constructor. The MaterialTextView
        // arguments are easy to swap: the ad description comes before the ad emoji text.
        super(root, backgroundImage, appIcon, fingerprintIcon, containerLayout, passwordDisplay, passwordToggle,
                adDescriptionText, adEmojiText, forgotPasswordText, passwordStateText, adContainer, inHouseAdCard,
                indicatorDots, passwordLockContainer, patternLockView, pinLockView, pinLockContainer,
                unlockContainer);
    }

    @Override
    public final void executeBindings() {
        // Nothing to recompute: the layout has no expressions, so a rebind only clears the pending
        // flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the (View) constructor and invalidateAll set a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    /**
     * Sets the single flag bit and asks for a rebind. This is also the only way a binding built
     * with the long constructor becomes pending.
     */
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

    /**
     * Returns false for every field id, since there are no observed fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
