package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for settings bindings. It holds the views of the settings screen as final fields.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {

    public final ConstraintLayout batteryLayout;
    public final ConstraintLayout fifthOptionLayout;
    public final ConstraintLayout firstFooterLayout;
    public final ConstraintLayout firstOptionLayout;
    public final MaterialSwitch firstSwitch;
    public final MaterialTextView firstTitleText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout hintLayout;
    public final ShapeableImageView iconImage;
    public final ConstraintLayout lockLayout;
    public final ConstraintLayout notificationLayout;
    public final ConstraintLayout rateUs;
    public final ConstraintLayout biometricSettings;
    public final ConstraintLayout removeAds;
    public final MaterialSwitch secondSwitch;
    public final MaterialTextView secondTitleText;
    public final NestedScrollView settingsScrollView;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout usageLayout;
    public final ConstraintLayout video;
    public final ConstraintLayout thirdOptionLayout;
    public final MaterialSwitch thirdSwitch;
    public final MaterialTextView textUninstallProtection;

    /**
     * The parameter order differs from the field order. Subclasses must pass views in this
     * parameter order. For example, settingsScrollView is the tenth view argument and toolbar is
     * the second to last.
     */
    public SettingsBindingBase(View root, ConstraintLayout headerLayout, ConstraintLayout biometricSettings, ConstraintLayout usageLayout, ConstraintLayout batteryLayout, ConstraintLayout notificationLayout, ConstraintLayout lockLayout, ConstraintLayout hintLayout, ShapeableImageView iconImage, ConstraintLayout footerLayout, NestedScrollView settingsScrollView, ConstraintLayout firstOptionLayout, ConstraintLayout rateUs, ConstraintLayout thirdOptionLayout, ConstraintLayout removeAds, ConstraintLayout fifthOptionLayout, MaterialSwitch firstSwitch, MaterialSwitch secondSwitch, MaterialSwitch thirdSwitch, MaterialTextView firstTitleText, MaterialTextView secondTitleText, MaterialTextView textUninstallProtection, ConstraintLayout titleLayout, MaterialToolbar toolbar, ConstraintLayout firstFooterLayout, ConstraintLayout video) {
        // Passes a null binding component and zero local fields.
        super(null, root, 0);
        // Each field takes the parameter of the same name, so a swapped argument of the same type
        // would go unnoticed.
        this.batteryLayout = batteryLayout;
        this.fifthOptionLayout = fifthOptionLayout;
        this.firstFooterLayout = firstFooterLayout;
        this.firstOptionLayout = firstOptionLayout;
        this.firstSwitch = firstSwitch;
        this.firstTitleText = firstTitleText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.hintLayout = hintLayout;
        this.iconImage = iconImage;
        this.lockLayout = lockLayout;
        this.notificationLayout = notificationLayout;
        this.rateUs = rateUs;
        this.biometricSettings = biometricSettings;
        this.removeAds = removeAds;
        this.secondSwitch = secondSwitch;
        this.secondTitleText = secondTitleText;
        this.settingsScrollView = settingsScrollView;
        this.toolbar = toolbar;
        this.titleLayout = titleLayout;
        this.usageLayout = usageLayout;
        this.video = video;
        this.thirdOptionLayout = thirdOptionLayout;
        this.thirdSwitch = thirdSwitch;
        this.textUninstallProtection = textUninstallProtection;
    }
}
