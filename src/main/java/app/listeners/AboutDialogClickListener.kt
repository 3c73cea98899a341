/*
 * Handles dialog button presses for two fragments, picking the action by mode. Mode 0 expects an
 * AboutFragment and either schedules a restart or, on API 35 and above, records the debug report
 * time and throws. Any other mode expects an IntruderSelfieFragment and requests the camera
 * permission.
 */
package app.listeners

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.AboutFragment
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import app.lock.ui.PostAction
import app.common.AppUtils

class AboutDialogClickListener(private val fragment: Fragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val fragment = fragment as AboutFragment
                if (fragment.isAdded) {
                    AppUtils.showShortToast(fragment.requireContext(), fragment.getString(R.string.restarting_toast))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        // commit = true writes synchronously, so the timestamp that
                        // AboutClickListener checks is saved before the exception below ends the
                        // click.
                        fragment.prefs.edit(commit = true) {
                            putLong("LAST_DEBUG_REPORT_CRASH_EPOCHS", System.currentTimeMillis())
                        }
                        throw RuntimeException("Debug Report")
                    }
                    android.os.Handler(Looper.getMainLooper()).postDelayed(PostAction(5), 1500)
                }
            }
            else -> (fragment as IntruderSelfieFragment).launcher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }
}
