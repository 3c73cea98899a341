/*
 * Settings screen that shows the stored lock preferences on switches and passes every change to
 * listener classes, each identified by an integer code. Most switches take their starting state
 * from shared preferences before their listeners are attached. Three switches take all touches
 * themselves and react only through performClick on release. The keep-live switch is set in
 * onResume from whether this app is the default launcher, so it is checked again each time the
 * screen returns to the foreground.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.common.AppUtils
import app.databinding.SettingsContentBase
import androidx.appcompat.app.AlertDialog
import app.listeners.CustomizationClickListener
import app.listeners.CustomizationSwitchListener
import app.listeners.CustomizationCheckListener
import io.tellarel.applock.R

class CustomizationFragment : Fragment() {
    lateinit var binding: SettingsContentBase
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Dismissed in onDestroyView before the view is torn down, so an open dialog does not outlive
     * it.
     */
    var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsContentBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("CustomizationFragment")

        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        editor = prefs.edit()
        // Stored defaults apply when a key is missing: vibration on, pattern lines shown, PIN
        // order fixed.
        val enableUnlockVibration = prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)
        val hidePatternLines =
            prefs.getBoolean("HIDE_PATTERN_LINES", false)
        val randomizePin = prefs.getBoolean("RANDOMIZE_PIN", false)
        val toolbar = binding.toolbar
        val disableAppLockSwitch = binding.disableAppLockSwitch
        val keepLiveSwitch = binding.keepLiveSwitch
        val vibrateSwitch = binding.vibrateSwitch
        val invisiblePasswordSwitch = binding.invisiblePasswordSwitch
        val randomizePinSwitch = binding.randomizePinSwitch
        val lockNewAppsSwitch = binding.lockNewAppsSwitch
        val relockTimeLayout = binding.relockTimeLayout
        val lockUninstallerSwitch = binding.lockUninstallerSwitch

        toolbar.setNavigationOnClickListener(CustomizationClickListener(this, 0))

        relockTimeLayout.setOnClickListener(CustomizationClickListener(this, 2))

        // Each isChecked is set before its listener is attached, so restoring stored values does
        // not count as a user change.
        vibrateSwitch.isChecked = enableUnlockVibration
        vibrateSwitch.setOnCheckedChangeListener(CustomizationCheckListener(this, 0))
        invisiblePasswordSwitch.isChecked = hidePatternLines
        invisiblePasswordSwitch.setOnCheckedChangeListener(CustomizationCheckListener(this, 1))
        randomizePinSwitch.isChecked = randomizePin
        randomizePinSwitch.setOnCheckedChangeListener(CustomizationCheckListener(this, 2))
        lockNewAppsSwitch.isChecked =
            prefs.getBoolean("ASK_TO_LOCK_NEW_APP", false)
        lockNewAppsSwitch.setOnCheckedChangeListener(CustomizationCheckListener(this, 3))
        lockUninstallerSwitch.isChecked =
            prefs.getBoolean("LOCK_UNINSTALLER_APP", true)
        // The uninstaller lock switch uses a click listener rather than a checked-change listener,
        // so changes made in code do not call it.
        lockUninstallerSwitch.setOnClickListener(CustomizationSwitchListener(binding, this, 1))
        // Returning true consumes every touch event, so the switch's own touch handling, such as
        // dragging the thumb, never runs. performClick on finger lift is then the only way a touch
        // reaches the switch and its click listener.
        lockUninstallerSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }
        // Tapping the explanatory text behaves exactly like tapping the keep-live switch.
        binding.textKeepLive.setOnClickListener { keepLiveSwitch.performClick() }
        keepLiveSwitch.setOnClickListener(CustomizationClickListener(this, 1))
        keepLiveSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }

        // Takes effect before the touch-guarded click listener is attached. Taps then go through
        // CustomizationSwitchListener with code 0.
        disableAppLockSwitch.isChecked = prefs.getBoolean("APPLOCK_DISABLED", false)

        disableAppLockSwitch.setOnClickListener(CustomizationSwitchListener(binding, this, 0))
        disableAppLockSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }
    }

    /**
     * Re-checked on every resume, so the switch and its hint reflect the current default launcher
     * after the user returns from elsewhere.
     */
    override fun onResume() {
        super.onResume()
        val defaultLauncher = AppUtils.getDefaultLauncherPackage(requireContext())
        // When this app's package is the default launcher, the switch shows checked and the hint
        // text is hidden. For any other result, the switch is unchecked and the hint is shown.
        if (defaultLauncher == requireContext().packageName) {
            binding.keepLiveSwitch.isChecked = true
            binding.textKeepLive.visibility = View.GONE
        } else {
            binding.keepLiveSwitch.isChecked = false
            binding.textKeepLive.visibility = View.VISIBLE
        }
    }
}
