/*
 * Handles clicks on two customization switches: the disable-applock switch in mode 0, and the
 * uninstaller-lock switch in any other mode. When onClick runs, the switch has already toggled, so
 * isChecked is the state the user asked for. A change that lowers protection is undone at once and
 * applied only if the user confirms in a dialog handled by CustomizationDialogListener. Raising
 * protection again is saved straight away.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.CustomizationFragment
import app.databinding.SettingsContentBase
import app.common.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logs

class CustomizationSwitchListener(
    val binding: SettingsContentBase,
    val fragment: CustomizationFragment,
    val mode: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            MODE_APPLOCK -> {
                // The state is read from the binding passed in, while resets go through the
                // fragment's binding.
                val isChecked = binding.disableAppLockSwitch.isChecked
                if (isChecked) {
                    if (fragment.isAdded) {
                        // The switch stays unchecked until the user confirms. Option 3 falls to
                        // CustomizationDialogListener's else branch, which disables applock and
                        // checks the switch.
                        fragment.binding.disableAppLockSwitch.isChecked = false
                        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        builder.setTitle(fragment.getString(R.string.are_you_sure))
                        builder.setPositiveButton(fragment.getString(R.string.yes), CustomizationDialogListener(fragment, 3))
                        builder.setNegativeButton(fragment.getString(R.string.no), CancelClickListener(4))
                        fragment.dialog = builder.show()
                    }
                } else {
                    Logs.logger.info("Enabling applock on user request.")
                    fragment.editor.putBoolean("APPLOCK_DISABLED", false).apply()
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.applock_enabled_toast),
                        Toast.LENGTH_LONG
                    ).show()
                    // Re-enabling needs no confirmation. The refresh is given the application
                    // context rather than the fragment's.
                    AppUtils.refreshInBackground(fragment.requireContext().applicationContext)
                }
            }
            else -> {
                val isChecked = binding.lockUninstallerSwitch.isChecked
                if (!isChecked) {
                    if (fragment.isAdded) {
                        // The switch is reset to checked. Option 0 in CustomizationDialogListener
                        // writes LOCK_UNINSTALLER_APP false and unchecks it only after Yes.
                        fragment.binding.lockUninstallerSwitch.isChecked = true
                        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        builder.setTitle(fragment.getString(R.string.are_you_sure))
                        builder.setPositiveButton(fragment.getString(R.string.yes), CustomizationDialogListener(fragment, 0))
                        builder.setNegativeButton(fragment.getString(R.string.no), CancelClickListener(1))
                        fragment.dialog = builder.show()
                    }
                } else {
                    if (fragment.isAdded) {
                        Logs.logger.info("Enabling uninstaller app locking on user request.")
                        fragment.editor.putBoolean("LOCK_UNINSTALLER_APP", true).apply()
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.locking_uninstaller_app_toast),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        private const val MODE_APPLOCK = 0
    }
}
