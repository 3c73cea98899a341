/*
 * Sends the user to the system screen that grants one permission, chosen by caseIndex: 0 for
 * drawing over other apps, 1 for usage access, 2 for ignoring battery optimization. Any other
 * value moves the home pager to page 1. Each of the three requests is logged, reported as an
 * analytics event, and sets RETAIN_APP to true before the settings screen starts. When the
 * package-specific screen cannot be started, a general version of the same settings screen is
 * tried. A toast or a stored flag reports the case where neither can be opened.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment
import logging.Logs

class PermissionClickListener(val fragment: HomeFragment, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (caseIndex == 0) {
            Logs.logger.info("Requesting overlay permission.")
            AppUtils.sendAnalyticsEvent("request_overlay_permission", null)
            try {
                val intent: Intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                // The URI names this package, so settings can open directly on this app's entry.
                intent.setData(Uri.parse("package:io.tellarel.applock"))
                fragment.editor.putBoolean("RETAIN_APP", true).apply()
                fragment.startActivity(intent)
                // The helper is launched only after the specific screen starts; if startActivity
                // throws, the helper is skipped.
                fragment.launchPermissionHelper()
            } catch (exc: Exception) {
                // Any exception in the try block, including one from the helper, falls back to the
                // general intent without the package URI.
                Logs.logger.e(
                    exc,"Exception while asking for app specific permission. Going via usual route."
                )
                try {
                    fragment.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                } catch (e: Exception) {
                    Logs.logger.e(e, "Unable to request overlay permission.")
                    if (fragment.isAdded) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.missing_overlay_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else if (caseIndex == 1) {
            Logs.logger.info("Requesting usage access permission.")
            AppUtils.sendAnalyticsEvent("request_usage_permission", null)
            try {
                val intent: Intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                intent.setData(Uri.parse("package:io.tellarel.applock"))
                fragment.editor.putBoolean("RETAIN_APP", true).apply()
                fragment.startActivity(intent)
            } catch (exc: ActivityNotFoundException) {
                // A missing handler for the package-specific screen is only logged at debug level;
                // here, unlike case 0, the helper runs after the fallback screen starts.
                Logs.logger.d("Exception while asking for app specific permission. Going via usual route. Exception: %s", exc.toString())
                try {
                    fragment.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    fragment.launchPermissionHelper()
                } catch (e: Exception) {
                    Logs.logger.e(e, "Unable to request usage permission.")
                    if (fragment.isAdded) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.missing_usage_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } catch (e: Exception) {
                // Any other exception gets the same fallback, but without launching the helper.
                Logs.logger.e(e, "Exception while requesting usage access permission.")
                try {
                    fragment.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                } catch (exc: Exception) {
                    Logs.logger.e(exc, "Unable to request usage permission.")
                    if (fragment.isAdded) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.missing_usage_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else if (caseIndex == 2) {
            Logs.logger.info("Requesting battery optimization permission.")
            AppUtils.sendAnalyticsEvent("request_battery_permission", null)
            // Only ActivityNotFoundException is caught in this case; other exceptions from
            // startActivity propagate to the caller.
            try {
                val intent: Intent = Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + fragment.requireContext().getPackageName())
                )
                fragment.editor.putBoolean("RETAIN_APP", true).apply()
                fragment.startActivity(intent)
            } catch (exc: ActivityNotFoundException) {
                val logger = Logs.logger
                logger.d("Exception while asking for app specific permission. Going via usual route. Exception: %s", exc.toString())
                // Falls back to the general battery optimization list, checking resolveActivity
                // first rather than catching a second exception.
                val intent: Intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)

                if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                    logger.info("Found an activity to handle battery optimization intent.")
                    fragment.startActivity(intent)
                } else {
                    logger.e(exc,"No Activity found to handle battery optimization intent.")
                    // Stored when the device offers neither battery screen.
                    fragment.editor.putBoolean("BATTERY_PERMISSION_UNAVAILABLE", true).apply()
                }
            }
        } else {
            // Any index above 2 or below 0 just moves the pager to its second page.
            fragment.binding.viewPager.setCurrentItem(1)
        }
    }

}
