/*
 * Settings screen for the fingerprint and biometric unlock switches. Both switches show their
 * stored states and are saved together through applySwitchStates, which writes both preferences
 * and asks AppUtils to refresh in the background. The isUpdating flag stops the listeners from
 * reacting to the switch changes that applySwitchStates makes itself. A row is hidden when the
 * device lacks that capability. When no biometric is enrolled, turning the biometric switch on
 * first opens the enrollment settings.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.common.AppUtils
import app.databinding.BiometricSetupBindingBase as SettingsBiometricBinding
import io.tellarel.applock.R
import logging.Logs

class BiometricSettingsFragment : Fragment() {
    lateinit var binding: SettingsBiometricBinding
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Set to true while applySwitchStates changes isChecked. Each switch listener returns early
     * while it is set, because setting isChecked fires the listeners again.
     */
    var isUpdating = false

    /**
     * Opens biometric enrollment on API 30 and later, fingerprint enrollment on API 29, and security
     * settings below that. If the activity cannot start, a toast is shown.
     */
    fun openEnrollmentSettings() {
        try {
            val intent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                }

                else -> {
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                }
            }

            startActivity(intent)
        } catch (e: Exception) {
            Logs.logger.error(e, "Error opening Biometrics Enrollment settings.")
            AppUtils.showShortToast(
                requireContext(),
                getString(R.string.failed_to_enroll_biometrics)
            )
        }
    }

    /**
     * Saves and shows both switch states at once. Example: with fingerprint on, turning biometric
     * on calls this with (true, true), which clears both switches and both preferences and logs an
     * error. With (false, true), only biometric stays on.
     */
    fun applySwitchStates(
        isFingerprintEnabled: Boolean,
        isBiometricEnabled: Boolean
    ) {
        isUpdating = true
        if (isFingerprintEnabled && isBiometricEnabled) {
            binding.fingerprintSwitch.isChecked = false
            binding.biometricSwitch.isChecked = false
            editor.putBoolean("IS_FINGERPRINT_LOCK_ACTIVE", false)
                .putBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false).apply()

            // The preference change is passed on to the background refresh even in this branch,
            // where both values were forced off.
            requireContext().applicationContext.let(AppUtils.Companion::refreshInBackground)

            Logs.logger.error(
                IllegalStateException("BiometricSettingsFragment"),
                "Both fingerprint and biometric switches were set to true simultaneously!"
            )
            // Cleared before the early return so that later user taps are not ignored.
            isUpdating = false
            return
        }
        binding.fingerprintSwitch.isChecked = isFingerprintEnabled
        binding.biometricSwitch.isChecked = isBiometricEnabled
        // The same editor created in onViewCreated is reused for every write. apply() saves in the
        // background without blocking the click.
        editor.putBoolean("IS_FINGERPRINT_LOCK_ACTIVE", isFingerprintEnabled)
            .putBoolean("IS_BIOMETRIC_LOCK_ACTIVE", isBiometricEnabled).apply()

        requireContext().applicationContext.let(AppUtils.Companion::refreshInBackground)

        isUpdating = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBiometricBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("BiometricSettingsFragment")
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        editor = prefs.edit()
        // When nothing is stored, fingerprint counts as on and biometric as off.
        val isFingerprintLockActive = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val isBiometricLockActive = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
        val toolbar = binding.toolbar
        val fingerprintSwitch = binding.fingerprintSwitch
        val biometricSwitch = binding.biometricSwitch
        val learnMoreGoogleSupport = binding.learnMore

        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        // The fingerprint row is shown only if AppUtils reports fingerprint hardware as usable.
        // Otherwise the row is hidden and gets no listener.
        if (AppUtils.hasFingerprintUsable()) {
            // Set before the listener is attached, so restoring the stored value does not trigger
            // applySwitchStates.
            fingerprintSwitch.isChecked = isFingerprintLockActive
            fingerprintSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isUpdating) return@setOnCheckedChangeListener
                AppUtils.vibrateDevice(requireContext())
                applySwitchStates(isChecked, biometricSwitch.isChecked)
            }
        } else {
            binding.fingerprintLock.visibility = View.GONE
        }
        // canAuthenticate() picks the biometric row's behaviour. On success the switch works
        // normally. With no biometric enrolled, turning it on also opens enrollment. Any other
        // result hides the row.
        val biometricManager = BiometricManager.from(requireContext())
        val canAuthenticate = biometricManager.canAuthenticate()
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricSwitch.isChecked = isBiometricLockActive
            biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isUpdating) return@setOnCheckedChangeListener
                AppUtils.vibrateDevice(requireContext())
                applySwitchStates(fingerprintSwitch.isChecked, isChecked)
            }
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            biometricSwitch.isChecked = isBiometricLockActive
            biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isUpdating) return@setOnCheckedChangeListener
                AppUtils.vibrateDevice(requireContext())
                // Enrollment opens only when the switch is turned on. The state is saved right
                // after, whether or not the user finishes enrolling.
                if (isChecked) openEnrollmentSettings()
                applySwitchStates(fingerprintSwitch.isChecked, isChecked)
            }
        } else {
            binding.biometricLock.visibility = View.GONE
        }

        // Opens the biometric support page in a browser. If no activity can handle the URL, a
        // short toast appears.
        learnMoreGoogleSupport.setOnClickListener {
            AppUtils.vibrateDevice(requireContext())
            val url = getString(R.string.biometric_access_support)
            try {
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                startActivity(intent)
            } catch (e: Exception) {
                AppUtils.showShortToast(
                    requireContext(),
                    getString(R.string.no_browser_found_toast)
                )
            }
        }
    }
}
