package app.listeners

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.materialswitch.MaterialSwitch
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.CustomizationFragment
import logging.Logs
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A custom [View.OnClickListener] implementation for handling click events in the
 * [CustomizationFragment]. It is responsible for handling UI interactions such as
 * navigation, toggles, and dialog actions.
 *
 * This class uses predefined operation IDs to determine which action to perform
 * when a view is clicked. It supports functionalities like:
 * - Navigating back
 * - Toggling "Keep Live" mode
 * - Changing the relock time setting
 *
 * @param fragment The [CustomizationFragment] instance where the click events occur.
 * @param option   The operation identifier that determines the specific action to be performed.
 */
class CustomizationClickListener(
    val fragment: CustomizationFragment,
    val option: Int
) : View.OnClickListener {
    /**
     * Defines the operation IDs for handling various click actions within the
     * [CustomizationFragment]. Any other ID opens the Relock Time dialog.
     */
    companion object {
        /** Operation ID for navigating back to the previous screen. */
        const val NAVIGATE_UP = 0

        /** Operation ID for toggling the "Keep Live" setting. */
        const val SWITCH_KEEP_LIVE = 1
    }

    /**
     * Handles click events for various UI elements in the [CustomizationFragment] and
     * triggers the appropriate action based on the operation ID.
     *
     * The operation ID determines which action to perform, such as:
     * - Navigating back
     * - Toggling "Keep Live" mode
     * - Opening the Relock Time selection dialog
     *
     * @param view The [View] that was clicked. This parameter is required but not used
     *             directly since the action is determined by the [option] ID.
     */
    override fun onClick(view: View) {
        when (option) {

            // Navigate up to the previous screen
            NAVIGATE_UP -> NavHostFragment.findNavController(fragment).navigateUp()

            // Handle toggling of "Keep Live" setting
            SWITCH_KEEP_LIVE -> {
                val isChecked = fragment.binding.keepLiveSwitch.isChecked
                Logs.logger.info("Switching Keep Live to %b.", isChecked)

                // The switch has already toggled, so false means the user tried to turn Keep Live
                // off. The switch is set back on until CustomizationDialogListener option 1 is
                // confirmed.
                if (!isChecked) {
                    fragment.binding.keepLiveSwitch.isChecked = true
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setTitle(fragment.getString(R.string.keep_live_dialog_title))
                        setMessage(fragment.getString(R.string.retain_keep_live_dialog_message))
                        setPositiveButton(
                            fragment.getString(R.string.confirm),
                            CustomizationDialogListener(fragment, 1)
                        )
                        setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(2))
                    }
                    fragment.dialog = builder.show()
                } else {
                    // Turning the switch on is also undone until option 2 is confirmed, so the
                    // switch only changes through the dialog.
                    fragment.binding.keepLiveSwitch.isChecked = false
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setTitle(fragment.getString(R.string.keep_live_dialog_title))
                        setMessage(fragment.getString(R.string.request_keep_live_dialog_message))
                        setPositiveButton(
                            fragment.getString(R.string.enable),
                            CustomizationDialogListener(fragment, 2)
                        )
                        setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(3))
                    }
                    fragment.dialog = builder.show()
                }
            }

            // Open Relock Time selection dialog
            else -> {
                Logs.logger.info("Changing relock time.")
                val relockTimeOptions = fragment.resources.getStringArray(R.array.relock_time_options)
                // The saved value is an index into relock_time_options; 0 is the first option when
                // nothing is saved yet.
                val relockTimeOption = fragment.prefs.getInt("RELOCK_TIME_OPTION", 0)

                val dialogView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_relock_time, null)

                val individualLockSwitch = dialogView.findViewById<MaterialSwitch>(R.id.switch_relock_time_mode)
                // The mode is stored as a string, and any value other than the individual one
                // counts as global.
                individualLockSwitch.isChecked = fragment.prefs.getString(
                    "RELOCK_TIME_MODE",
                    "RELOCK_TIME_MODE_GLOBAL"
                ) == "RELOCK_TIME_MODE_INDIVIDUAL"

                val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setTitle(fragment.getString(R.string.relock_time_dialog_title))
                    setView(dialogView)
                    // Choosing an item only moves the selection. The choice is saved when
                    // RelockTimeDialogListener reads it on confirm, together with the mode
                    // switch.
                    setSingleChoiceItems(relockTimeOptions, relockTimeOption, CancelClickListener(5))
                    setPositiveButton(
                        fragment.getString(R.string.confirm),
                        RelockTimeDialogListener(individualLockSwitch, relockTimeOptions, fragment)
                    )
                    setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(6))
                }
                fragment.dialog = builder.show()
            }
        }
    }
}
