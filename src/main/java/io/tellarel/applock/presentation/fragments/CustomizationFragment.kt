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
import i.g_2
import io.tellarel.applock.R

/**
 * Settings screen. Each switch stores its own key in the shared preferences file.
 */
class CustomizationFragment : Fragment() {
    lateinit var binding: SettingsContentBase
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var dialog: g_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsContentBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view is torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("CustomizationFragment")

        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        editor = prefs.edit()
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

        toolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        relockTimeLayout.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()

                .replace(R.id.fragmentContainerView, RelockTimerFragment()).addToBackStack(null)
                .commit()
        }

        vibrateSwitch.isChecked = enableUnlockVibration
        // Vibration, invisible pattern, randomized pin and ask-to-lock save their state on every
        // change.
        vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.vibrateDevice(requireContext())

            prefs.edit { putBoolean("ENABLE_UNLOCK_VIBRATION", isChecked) }

        }
        invisiblePasswordSwitch.isChecked = hidePatternLines
        invisiblePasswordSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.vibrateDevice(requireContext())

            prefs.edit { putBoolean("HIDE_PATTERN_LINES", isChecked) }

        }
        randomizePinSwitch.isChecked = randomizePin
        randomizePinSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.vibrateDevice(requireContext())

            prefs.edit { putBoolean("RANDOMIZE_PIN", isChecked) }

        }
        // Defaults: ask-to-lock is off and the uninstaller lock is on.
        lockNewAppsSwitch.isChecked =
            prefs.getBoolean("ASK_TO_LOCK_NEW_APP", false)
        lockNewAppsSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.vibrateDevice(requireContext())

            prefs.edit { putBoolean("ASK_TO_LOCK_NEW_APP", isChecked) }

        }
        lockUninstallerSwitch.isChecked =
            prefs.getBoolean("LOCK_UNINSTALLER_APP", true)
        lockUninstallerSwitch.setOnClickListener {
            // performClick toggles the switch before this listener runs, so isChecked here is the
            // state the user asked for.
            if (lockUninstallerSwitch.isChecked) {
                AppUtils.vibrateDevice(requireContext())

                prefs.edit {
                    putBoolean("LOCK_UNINSTALLER_APP", true)
                }
            } else {
                AppUtils.vibrateDevice(requireContext())
                // Turning it off forces the switch back on. Only "still disable" stores false and
                // unchecks it; Close stores true again.
                binding.lockUninstallerSwitch.isChecked = true
                val message = getString(R.string.dialog_security_warning_to_uninstall_applock)

                val alertDialog =
                    MaterialAlertDialogBuilder(requireContext()).setMessage(
                        message
                    ).setNeutralButton(
                        getString(R.string.dialog_btn_close)
                    ) { _, _ ->

                        prefs.edit { putBoolean("LOCK_UNINSTALLER_APP", true) }

                    }.setPositiveButton(
                        getString(R.string.dialog_btn_still_disable)
                    ) { _, _ ->

                        prefs.edit { putBoolean("LOCK_UNINSTALLER_APP", false) }

                        binding.lockUninstallerSwitch.isChecked = false
                    }.show()
                alertDialog.apply {
                    (findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                        LinkMovementMethod.getInstance()
                }
            }
        }
        // Every touch is consumed and a click fires only on ACTION_UP, so the click listener alone
        // decides the state.
        lockUninstallerSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }
        // Tapping the label acts like tapping the switch.
        binding.textKeepLive.setOnClickListener { keepLiveSwitch.performClick() }
        keepLiveSwitch.setOnClickListener {
            // Without write settings permission, the switch is reset to off, WriteSettingsFragment
            // is opened and a dialog explains why.
            if (!AppUtils.hasWriteSettingsPermission(requireContext())) {
                AppUtils.vibrateDevice(requireContext())

                binding.keepLiveSwitch.isChecked = false
                requireActivity().supportFragmentManager.beginTransaction()

                    .replace(R.id.fragmentContainerView, WriteSettingsFragment()).addToBackStack(
                        null
                    ).commit()
                val message =
                    getString(R.string.additional_permission_message_for_write_settings)

                val alertDialog =
                    MaterialAlertDialogBuilder(requireContext()).setMessage(
                        message
                    ).setNegativeButton(
                        getString(R.string.dialog_btn_close)
                    ) { _, _ ->

                    }.show()
                alertDialog.apply {
                    (findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                        LinkMovementMethod.getInstance()
                }
            } else if (AppUtils.hasWriteSettingsPermission(requireContext())) {
                AppUtils.vibrateDevice(requireContext())

                // With permission, the switch stays on and a dialog offers revoke, keep or home
                // settings.
                binding.keepLiveSwitch.isChecked = true
                val message = getString(R.string.write_settings_keep_device_always_on)

                val alertDialog =
                    MaterialAlertDialogBuilder(requireContext()).setMessage(
                        message
                    ).setNegativeButton(
                        getString(R.string.btn_revoke)
                    ) { _, _ ->

                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.fragmentContainerView,
                                WriteSettingsFragment()
                            ).addToBackStack(
                                null
                            ).commit()
                    }.setPositiveButton(getString(R.string.dialog_btn_keep_enable)) { _, _ ->

                    }.setNeutralButton(getString(R.string.dialog_btn_home_settings)) { _, _ ->
                        try {
                            val settings = Intent(Settings.ACTION_HOME_SETTINGS)
                            startActivity(settings)
                        } catch (e: Exception) {
                            // If no activity handles home settings, the write settings screen is
                            // opened instead.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fragmentContainerView,
                                    WriteSettingsFragment()
                                ).addToBackStack(null).commit()
                        }
                    }.show()
                alertDialog.apply {
                    (findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                        LinkMovementMethod.getInstance()
                }
            }
        }
        keepLiveSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }

        disableAppLockSwitch.isChecked = prefs.getBoolean("APPLOCK_DISABLED", false)

        disableAppLockSwitch.setOnClickListener {
            // The stored value, not the switch, decides. When lock is disabled, one tap re-enables
            // it without asking.
            if (prefs.getBoolean("APPLOCK_DISABLED", false)) {
                AppUtils.vibrateDevice(requireContext())

                prefs.edit { putBoolean("APPLOCK_DISABLED", false) }
                binding.disableAppLockSwitch.isChecked = false
                return@setOnClickListener
            }

            AppUtils.vibrateDevice(requireContext())

            // The switch is shown on while the dialog asks; "No" unchecks it and only "Yes" stores
            // APPLOCK_DISABLED as true.
            binding.disableAppLockSwitch.isChecked = true

            MaterialAlertDialogBuilder(requireContext()).setMessage(
                getString(
                    R.string.dialog_turn_off_This_will_allow_anyone
                )
            ).setNeutralButton(
                getString(R.string.dialog_btn_no)
            ) { _, _ ->

                binding.disableAppLockSwitch.isChecked = false
            }.setPositiveButton(
                getString(R.string.dialog_btn_yes)
            ) { _, _ ->

                prefs.edit { putBoolean("APPLOCK_DISABLED", true) }
            }.show()
        }
        disableAppLockSwitch.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) touchedView.performClick()
            true
        }
    }

    /**
     * Runs on every return to the screen, for example from home settings. The keep-alive switch
     * then shows whether this app is the default launcher, and the hint is hidden when it is.
     */
    override fun onResume() {
        super.onResume()
        val defaultLauncher = AppUtils.getDefaultLauncherPackage(requireContext())
        if (defaultLauncher == requireContext().packageName) {
            binding.keepLiveSwitch.isChecked = true
            binding.textKeepLive.visibility = View.GONE
        } else {
            binding.keepLiveSwitch.isChecked = false
            binding.textKeepLive.visibility = View.VISIBLE
        }
    }
}
