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
 * Binding for the lock screen. Unlike the other bindings, it receives ready views and does not map
 * them from sViewsWithIds.
 */
public final class LockScreenBinding3 extends LockScreenBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The table is filled but never read in this class, because the constructor takes its
        // views directly.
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

    // Views are passed in already resolved; this constructor only forwards them.
    public LockScreenBinding3(View root, ShapeableImageView backgroundImage, ShapeableImageView appIcon,
            ShapeableImageView fingerprintIcon, ConstraintLayout containerLayout, EditText passwordDisplay,
            ImageButton passwordToggle, MaterialTextView adDescriptionText, MaterialTextView adEmojiText,
            MaterialTextView forgotPasswordText, MaterialTextView passwordStateText, FrameLayout adContainer,
            MaterialCardView inHouseAdCard, IndicatorDots indicatorDots, FrameLayout passwordLockContainer,
            PatternLockView patternLockView, PinLockView pinLockView, ConstraintLayout pinLockContainer,
            FrameLayout unlockContainer) {
        // The arguments pass straight through in the same order. Unlike the other bindings, there
        // is no root tag reset and no requestRebind here.
        super(root, backgroundImage, appIcon, fingerprintIcon, containerLayout, passwordDisplay, passwordToggle,
                adDescriptionText, adEmojiText, forgotPasswordText, passwordStateText, adContainer, inHouseAdCard,
                indicatorDots, passwordLockContainer, patternLockView, pinLockView, pinLockContainer,
                unlockContainer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags start at zero here, since the field has no initializer, and executing
            // leaves them at zero.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing here ever sets a flag, so this reports true only if some other code sets
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
