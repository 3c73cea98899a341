/*
 * Handles clicks on the about screen, with the action fixed by the mode given at construction.
 * Mode 0 navigates up, mode 1 shows the consent privacy options form, modes 2 to 7 open the URL
 * held in the clicked view's tag, and any other mode starts a debug report. That path shares
 * lastClickTime, dialog and prefs with the fragment, and its timestamp key is written by
 * AboutDialogClickListener.
 */
package app.listeners

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.ads.ConsentDismissListener as ConsentFormListener
import app.pipeline.DeferredRunnable as SharedCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.UserMessagingPlatform
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.AboutFragment
import kotlinx.coroutines.launch
import logging.Logs
import tasks.FragmentTask

class AboutClickListener(private val fragment: AboutFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> {
                // requireActivity throws on a detached fragment, so the attachment check comes
                // first.
                if (fragment.isAdded) {
                    Logs.logger.info("User clicked on privacy options. Showing privacy options form.")
                    val activity = fragment.requireActivity()
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentFormListener(SharedCallback(27), 1))
                }
            }
            2, 3, 4, 5, 6, 7 -> {
                fragment.openUrl(v.tag)
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                // A tap within 1000 ms of the last accepted one returns here without updating
                // lastClickTime.
                if (currentTime - fragment.lastClickTime < 1000) { // 1 second cooldown
                    return
                }
                fragment.lastClickTime = currentTime

                val lastSent = fragment.prefs.getLong("LAST_DEBUG_REPORT_CRASH_EPOCHS", 0)
                // Integer division floors the hours, so 23 h 59 min gives 23 and is still blocked;
                // with no stored value the default 0 makes the count huge and lets a first report
                // through.
                val hoursSince = (System.currentTimeMillis() - lastSent) / (1000 * 60 * 60)

                // The daily limit applies only on API 35 and above.
                if (hoursSince < 24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    Logs.logger.info("Debug report already sent in the last 24 hours (%d hours ago)", hoursSince)
                    Toast
                        .makeText(fragment.requireContext(), "Only one report can be sent in a day.", Toast.LENGTH_LONG)
                        .show()
                    return
                }

                if (fragment.isAdded) {
                    val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_progress, null)
                    // Any dialog the fragment already holds is dismissed before it is replaced.
                    fragment.dialog?.dismiss()
                    // Non-cancelable progress dialog showing the given view
                    val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    builder.setView(dialogView)
                    builder.setCancelable(false)
                    fragment.dialog = builder.show()
                }

                fragment.viewLifecycleOwner.lifecycleScope.launch(block = FragmentTask(fragment, null, 25))
            }
        }
    }

}
