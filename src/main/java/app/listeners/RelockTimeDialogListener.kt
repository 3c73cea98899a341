/*
 * Saves the relock time chosen in a single-choice dialog, together with the individual-mode
 * switch. The selection is read from the dialog's list view rather than the clicked index i. Its
 * position is stored under RELOCK_TIME_OPTION, while RELOCK_TIME_MODE gets the individual or
 * global string.
 */
package app.listeners

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.materialswitch.MaterialSwitch
import io.tellarel.applock.presentation.fragments.CustomizationFragment
import app.common.AppUtils
import logging.Logs

class RelockTimeDialogListener(
    val individualSwitch: MaterialSwitch,
    val relockTimes: Array<String>,
    val fragment: CustomizationFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val individualMode = individualSwitch.isChecked
        // Requires the dialog to be an appcompat AlertDialog; any other DialogInterface throws
        // ClassCastException.
        val alertDialog = dialogInterface as AlertDialog
        val selectedItemPosition = alertDialog.listView.checkedItemPosition
        val selectedItem = relockTimes[selectedItemPosition]
        Logs.logger.info(
            "Updating relock time settings to Relock Time: %s, Individual Mode: %b.", selectedItem, individualMode
        )
        AppUtils.sendAnalyticsEvent("relock_time_changed", null)
        fragment.editor.putString(
            "RELOCK_TIME_MODE",
            "RELOCK_TIME_MODE_INDIVIDUAL".takeIf { individualMode }
                ?: "RELOCK_TIME_MODE_GLOBAL").apply()
        // Example: choosing the third entry stores 2 and toasts relockTimes[2].
        fragment.editor.putInt("RELOCK_TIME_OPTION", selectedItemPosition).apply()
        if (fragment.isAdded) {
            AppUtils.refreshInBackground(fragment.requireContext().applicationContext)
            Toast.makeText(
                fragment.requireContext(), relockTimes[selectedItemPosition], Toast.LENGTH_LONG
            ).show()
        }
        alertDialog.dismiss()
    }
}
