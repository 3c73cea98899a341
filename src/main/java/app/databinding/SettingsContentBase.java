/*
 * Abstract base that holds a settings screen's relock row, seven switches, the keep-live text and
 * the toolbar as final fields, and provides a static inflate for R.layout.fragment_customization.
 * The constructor is the only place these fields are written, and the subclass resolves every view
 * it passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

/**
 * Base binding holding the views of the settings screen.
 */
public abstract class SettingsContentBase extends ViewDataBinding {

    public final ConstraintLayout relockTimeLayout;
    public final MaterialSwitch disableAppLockSwitch;
    public final MaterialSwitch invisiblePasswordSwitch;
    public final MaterialSwitch keepLiveSwitch;
    public final MaterialSwitch lockNewAppsSwitch;
    public final MaterialSwitch lockUninstallerSwitch;
    public final MaterialSwitch randomizePinSwitch;
    public final MaterialTextView textKeepLive;
    public final MaterialSwitch vibrateSwitch;
    public final MaterialToolbar toolbar;

    /**
     * The argument order differs from the field order: vibrateSwitch comes before textKeepLive.
     * Subclasses must pass the views in this order.
     */
    public SettingsContentBase(View rootView, ConstraintLayout relockTimeLayout, MaterialSwitch disableAppLockSwitch, MaterialSwitch invisiblePasswordSwitch, MaterialSwitch keepLiveSwitch, MaterialSwitch lockNewAppsSwitch, MaterialSwitch lockUninstallerSwitch, MaterialSwitch randomizePinSwitch, MaterialSwitch vibrateSwitch, MaterialTextView textKeepLive, MaterialToolbar toolbar) {
        // A null component and a local field count of 0, so no observable fields are tracked for
        // this layout.
        super(null, rootView, 0);
        this.relockTimeLayout = relockTimeLayout;
        this.disableAppLockSwitch = disableAppLockSwitch;
        this.invisiblePasswordSwitch = invisiblePasswordSwitch;
        this.keepLiveSwitch = keepLiveSwitch;
        this.lockNewAppsSwitch = lockNewAppsSwitch;
        this.lockUninstallerSwitch = lockUninstallerSwitch;
        this.randomizePinSwitch = randomizePinSwitch;
        // Assigned from the ninth view parameter, while the eighth fills vibrateSwitch. A subclass
        // that swaps those two views would put the switch in this field.
        this.textKeepLive = textKeepLive;
        this.vibrateSwitch = vibrateSwitch;
        this.toolbar = toolbar;
    }

    /**
     * DataBindingUtil.inflate is generic, so the binding created for fragment_customization must
     * extend this class.
     */
    public static SettingsContentBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_customization, root, attachToRoot);
    }
}
