/*
 * Carries out the Yes button of the device-admin dialogs on the settings screen. Action 0 turns
 * the third switch off, shows the uninstall-protection text, and then removes the AdminReceiver
 * component through DevicePolicyManager. Action 1, and any other code, call
 * SettingsFragment.requestDeviceAdmin.
 */
package app.listeners

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.view.View
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SettingsFragment
import io.tellarel.applock.presentation.receiver.AdminReceiver
import app.common.AppUtils
import logging.Logs

class DeviceAdminDialogListener(val fragment: SettingsFragment, val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (action) {
            ACTION_DISABLE_DEVICE_ADMIN -> {
                Logs.logger.info("Removing device admin permission.")
                fragment.binding.thirdSwitch.isChecked = false
                fragment.binding.textUninstallProtection.visibility = View.VISIBLE
                Logs.logger.info("Removing device admin permission.")
                // Removal errors are caught, so a failure here never propagates out of the click.
                // It is logged, and the user gets a toast.
                try {
                    val dpm = fragment.requireContext().applicationContext.getSystemService(
                        Context.DEVICE_POLICY_SERVICE
                    ) as DevicePolicyManager
                    dpm.removeActiveAdmin(
                        ComponentName(fragment.requireContext(), AdminReceiver::class.java)
                    )
                } catch (e: Exception) {
                    Logs.logger.error(e, "Failed to remove device admin permission.")
                    AppUtils.showShortToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.failed_to_remove_admin_permission_toast)
                    )
                }
            }

            ACTION_REQUEST_DEVICE_ADMIN -> {
                fragment.requestDeviceAdmin()
            }

            else -> {
                // Unknown action codes behave like ACTION_REQUEST_DEVICE_ADMIN.
                fragment.requestDeviceAdmin()
            }
        }
    }

    /**
     * Action codes. The fallback has no constant of its own.
     */
    companion object {
        private const val ACTION_DISABLE_DEVICE_ADMIN = 0
        private const val ACTION_REQUEST_DEVICE_ADMIN = 1
    }
}
