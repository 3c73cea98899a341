package app.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.databinding.BiometricSetupBindingBase as BiometricSettingsBinding
import app.databinding.IntruderSettingsBindingBase as IntruderSelfieBinding
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.BiometricSettingsFragment
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import app.common.AppUtils
import logging.Logs
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A custom [CompoundButton.OnCheckedChangeListener] implementation for handling
 * toggle events from switches in the settings screens.
 *
 * This class is responsible for:
 * - Listening to changes in the fingerprint and biometric lock settings.
 * - Redirecting to biometric enrollment when no biometric data is enrolled.
 * - Managing intruder selfie functionality based on camera permissions.
 *
 * @param fragment The [Fragment] instance where the check events occur.
 * @param binding  The [ViewDataBinding] instance for referencing UI views.
 * @param option   The operation identifier that determines the specific action
 *                 to be performed when the switch is toggled.
 */
class SettingsCheckListener(
    val fragment: Fragment,
    val binding: ViewDataBinding,
    val option: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Defines the operation IDs for handling different toggle actions
     * within the settings screens.
     */
    companion object {
        /** Operation ID for toggling the fingerprint lock. */
        const val SWITCH_FINGERPRINT_LOCK = 0

        /** Operation ID for toggling the biometric lock. */
        const val SWITCH_BIOMETRIC_LOCK = 1

        /** Operation ID for toggling the biometric lock while no biometric data is enrolled. */
        const val SWITCH_BIOMETRIC_UNENROLLED = 2
    }

    /**
     * Handles the action associated with a toggle switch.
     *
     * The method delegates the action based on the operation ID, ensuring
     * the correct toggle behavior is executed.
     *
     * @param buttonView The switch or button that was toggled. This parameter is required
     *                   but not used directly since the action is determined by the [option] ID.
     * @param isChecked  The new state of the toggle switch. `true` for on/checked,
     *                   `false` for off/unchecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (option) {

            // Toggle fingerprint lock
            SWITCH_FINGERPRINT_LOCK -> {
                val biometricFragment = (fragment as BiometricSettingsFragment)
                val binding = binding as BiometricSettingsBinding

                // While the fragment is updating the switches itself, any check change that causes
                // is ignored here. Without this, applySwitchStates would call back into this
                // listener and loop.
                if (biometricFragment.isUpdating) return

                Logs.logger.info("Switching fingerprint lock to %b.", isChecked)
                // The two lock types exclude each other: turning fingerprint on clears the
                // biometric option, and vice versa.
                if (isChecked) {
                    biometricFragment.applySwitchStates(true, false)
                } else {
                    // Turning this off keeps the other switch's current state instead of clearing
                    // it.
                    biometricFragment.applySwitchStates(false, binding.fingerprintSwitch.isChecked)
                }
            }

            // Toggle biometric lock
            SWITCH_BIOMETRIC_LOCK -> {
                val biometricFragment = (fragment as BiometricSettingsFragment)
                val binding = binding as BiometricSettingsBinding

                if (biometricFragment.isUpdating) return

                Logs.logger.info("Switching biometric lock to %b.", isChecked)
                if (isChecked) {
                    biometricFragment.applySwitchStates(false, true)
                } else {
                    biometricFragment.applySwitchStates(binding.biometricSwitch.isChecked, false)
                }
            }

            // Handle biometric enrollment requirement
            SWITCH_BIOMETRIC_UNENROLLED -> {
                val biometricFragment = (fragment as BiometricSettingsFragment)
                val binding = binding as BiometricSettingsBinding

                if (biometricFragment.isUpdating) return

                Logs.logger.info("Switching biometric lock to %b.", isChecked)
                if (isChecked) {
                    Logs.logger.warn("No biometric data enrolled. Redirecting to Biometrics Enrollment.")
                    Toast.makeText(
                        biometricFragment.requireContext(),
                        biometricFragment.getString(R.string.no_biometric_enrolled),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The switch is reset to the saved biometric state before enrollment opens,
                    // since it cannot be enabled while nothing is enrolled.
                    biometricFragment.applySwitchStates(binding.biometricSwitch.isChecked, false)
                    biometricFragment.openEnrollmentSettings()
                } else {
                    biometricFragment.applySwitchStates(binding.biometricSwitch.isChecked, false)
                }
            }

            // Handle intruder selfie feature
            else -> {
                val intruderSelfieFragment = fragment as IntruderSelfieFragment
                val binding = binding as IntruderSelfieBinding

                Logs.logger.info("Switching intruder selfie switch to %b.", isChecked)

                if (isChecked) {
                    // Check if the device has a camera
                    val packageManager = intruderSelfieFragment.requireContext().packageManager
                    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        Toast.makeText(
                            intruderSelfieFragment.requireContext(),
                            intruderSelfieFragment.getString(R.string.camera_not_available_toast),
                            Toast.LENGTH_LONG
                        ).show()
                        // Setting the switch to false calls this listener again with false, which
                        // saves INTRUDER_SELFIE_ENABLED as false.
                        binding.selfieSwitch.isChecked = false
                    } else {
                        // Show permission rationale if necessary
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                intruderSelfieFragment.requireActivity(),
                                Manifest.permission.CAMERA
                            )
                        ) {
                            // The rationale dialog only explains why the permission is needed. OK
                            // goes on through AboutDialogClickListener option 1, and cancel turns
                            // the switch off again, which saves the setting as false.
                            val builder = MaterialAlertDialogBuilder(intruderSelfieFragment.requireContext()).apply {
                                setTitle(intruderSelfieFragment.getString(R.string.camera_permission_dialog_title))
                                setMessage(intruderSelfieFragment.getString(R.string.camera_permission_dialog_message))
                                setPositiveButton(
                                    intruderSelfieFragment.getString(R.string.ok),
                                    AboutDialogClickListener(intruderSelfieFragment, 1)
                                )
                                setNegativeButton(intruderSelfieFragment.getString(R.string.cancel)) { _, _ ->
                                    binding.selfieSwitch.isChecked = false
                                }
                            }
                            intruderSelfieFragment.dialog = builder.show()
                        } else {
                            // Check if camera permission is granted
                            if (!AppUtils.hasCameraPermission(intruderSelfieFragment.requireContext())) {
                                // The setting is saved by whatever handles the permission result,
                                // not here.
                                intruderSelfieFragment.launcher.launch(arrayOf(Manifest.permission.CAMERA))
                            } else {
                                intruderSelfieFragment.editor.putBoolean("INTRUDER_SELFIE_ENABLED", true).apply()
                            }
                        }
                    }
                } else {
                    // Intruder selfie switched off
                    intruderSelfieFragment.editor.putBoolean("INTRUDER_SELFIE_ENABLED", false).apply()
                }
            }
        }
    }
}
