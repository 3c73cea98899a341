/*
 * Handles clicks on the intruder selfie screen. It either navigates up or opens the system's
 * notification settings for this package, choosing the settings action that the running Android
 * version supports. If no settings screen can be started, it falls back to a toast.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import logging.Logs

/**
 * action 0 navigates up from the fragment. Any other value opens this app's notification
 * settings.
 */
class IntruderSelfieClickListener(val fragment: IntruderSelfieFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) NavHostFragment.findNavController(fragment).navigateUp()
        else {
            try {
                // From API 26 the per-app notification settings screen takes the package as an
                // extra; older versions open the general app details screen, addressed by a
                // package URI instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent: Intent = Intent()
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        fragment.requireContext().getPackageName()
                    )
                    fragment.startActivity(intent)
                } else {
                    val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(
                        Uri.fromParts(
                            "package",
                            fragment.requireContext().getPackageName(), null
                        )
                    )
                    fragment.startActivity(intent)
                }
            } catch (ex: Exception) {
                // Any failure, such as no activity handling the intent, is logged; the toast shows
                // only while the fragment is added, because requireContext throws otherwise.
                Logs.logger.error(ex, "Failed to open notification settings.")
                if (fragment.isAdded()) {
                    AppUtils.showLongToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.something_went_wrong_toast)
                    )

                }
            }
        }
    }
}
