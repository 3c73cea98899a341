/*
 * Opens a web page in a browser from a HomeFragment dialog button. With useDefaultUrl set, the
 * fixed default address is used. Otherwise the installer package name picks the matching store
 * listing, and any other installer keeps the default.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment
import logging.Logs

class OpenWebsiteListener(val fragment: HomeFragment, val useDefaultUrl: Boolean):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        var url = "https://website.example"

        if (!useDefaultUrl) {
            val packageManager: PackageManager = fragment.requireContext().getPackageManager()
            val installerPackageName: String = AppUtils.getInstallerPackage(packageManager)

            // Only two installer names are recognized; any other name leaves url at the default.
            if (installerPackageName == "com.android.vending") {
                url = "https://play.google.com/store/apps/details?id=io.tellarel.applock"
            } else if (installerPackageName == "com.sec.android.app.samsungapps") {
                url = "https://galaxystore.samsung.com/detail/io.tellarel.applock"
            }
        }

        // Fire the Intent
        try {
            Logs.logger.info("Opening Website: %s.", url)
            val uri: Uri = Uri.parse(url)
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exc: Exception) {
            // Failures, such as having no app to handle ACTION_VIEW, are logged, and the toast
            // appears only while the fragment is attached.
            Logs.logger.e(exc, "Failed to open website.")
            if (fragment.isAdded) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.no_browser_found_toast),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
