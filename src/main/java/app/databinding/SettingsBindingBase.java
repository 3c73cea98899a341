/*
 * Holds typed references to a settings screen's views for a subclass: 16 ConstraintLayout rows,
 * three MaterialSwitches, three MaterialTextViews, an icon, a NestedScrollView and a toolbar. The
 * constructor stores each argument once in its final field and passes ViewDataBinding a null
 * binding component and zero observable local fields. As a result, callers read the views straight
 * from these fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBindingBase extends ViewDataBinding {

    /**
     * Fields are declared in a different order from the constructor's parameters; for callers,
     * only the parameter order matters.
     */
    public final ConstraintLayout changeRecoveryQuestion;
    public final ConstraintLayout share;
    public final ConstraintLayout uninstallationProtection;
    public final ConstraintLayout lockCustomization;
    public final MaterialSwitch firstSwitch;
    public final MaterialTextView textChangeRecoveryQuestion;
    public final ConstraintLayout intruderSelfie;
    public final ConstraintLayout aboutUs;
    public final ConstraintLayout hideIcon;
    public final ShapeableImageView imageFollowUsIcon;
    public final ConstraintLayout followUs;
    public final ConstraintLayout faqs;
    public final ConstraintLayout rateUs;
    public final ConstraintLayout biometricSettings;
    public final ConstraintLayout removeAds;
    public final MaterialSwitch secondSwitch;
    public final MaterialTextView textFollowUs;
    public final NestedScrollView settingsScrollView;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout themes;
    public final ConstraintLayout changePassword;
    public final ConstraintLayout video;
    public final ConstraintLayout recentsLock;
    public final MaterialSwitch thirdSwitch;
    public final MaterialTextView textUninstallProtection;

    /**
     * A subclass must pass views in exactly this parameter order. Sixteen parameters share the
     * type ConstraintLayout, so swapping two rows still compiles but stores the wrong view, and a
     * null argument simply stays null in its field.
     */
    public SettingsBindingBase(View root, ConstraintLayout aboutUs, ConstraintLayout biometricSettings, ConstraintLayout changePassword, ConstraintLayout changeRecoveryQuestion, ConstraintLayout faqs, ConstraintLayout followUs, ConstraintLayout hideIcon, ShapeableImageView imageFollowUsIcon, ConstraintLayout intruderSelfie, NestedScrollView settingsScrollView, ConstraintLayout lockCustomization, ConstraintLayout rateUs, ConstraintLayout recentsLock, ConstraintLayout removeAds, ConstraintLayout share, MaterialSwitch firstSwitch, MaterialSwitch secondSwitch, MaterialSwitch thirdSwitch, MaterialTextView textChangeRecoveryQuestion, MaterialTextView textFollowUs, MaterialTextView textUninstallProtection, ConstraintLayout themes, MaterialToolbar toolbar, ConstraintLayout uninstallationProtection, ConstraintLayout video) {
        // A null binding component and 0 local fields mean the base tracks no observable objects
        // for this layout.
        super(null, root, 0);
        this.changeRecoveryQuestion = changeRecoveryQuestion;
        this.share = share;
        this.uninstallationProtection = uninstallationProtection;
        this.lockCustomization = lockCustomization;
        this.firstSwitch = firstSwitch;
        this.textChangeRecoveryQuestion = textChangeRecoveryQuestion;
        this.intruderSelfie = intruderSelfie;
        this.aboutUs = aboutUs;
        this.hideIcon = hideIcon;
        this.imageFollowUsIcon = imageFollowUsIcon;
        this.followUs = followUs;
        this.faqs = faqs;
        this.rateUs = rateUs;
        this.biometricSettings = biometricSettings;
        this.removeAds = removeAds;
        this.secondSwitch = secondSwitch;
        this.textFollowUs = textFollowUs;
        this.settingsScrollView = settingsScrollView;
        this.toolbar = toolbar;
        this.themes = themes;
        this.changePassword = changePassword;
        this.video = video;
        this.recentsLock = recentsLock;
        this.thirdSwitch = thirdSwitch;
        this.textUninstallProtection = textUninstallProtection;
    }
}
