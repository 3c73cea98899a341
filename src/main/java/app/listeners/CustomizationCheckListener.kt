/*
 * Saves one on/off setting from the customization screen whenever its switch flips, with the
 * setting chosen by caseIndex. For three of the four settings it also confirms the new state with
 * a long toast. Each change is logged and written through the fragment's shared editor under a
 * fixed key. The write is applied at once, so the new value can be read back before the toast
 * shows.
 */
package app.listeners

import android.widget.CompoundButton
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.CustomizationFragment
import logging.Logs

class CustomizationCheckListener(val fragment: CustomizationFragment, val caseIndex: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
        // Index 0 is vibration on unlock, and the toast text follows the new state.
        if (caseIndex == 0) {
            Logs.logger.info("Switching vibration on touch to %b.", isChecked)
            fragment.editor.putBoolean("ENABLE_UNLOCK_VIBRATION", isChecked).apply()
            if (isChecked) {
                AppUtils.showLongToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.vibration_enabled_toast)
                )
            } else {
                AppUtils.showLongToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.vibration_disabled_toast)
                )
            }
        } else if (caseIndex == 1) {
            // Index 1 hides or shows the pattern lines.
            Logs.logger.info("Switching invisible pattern lines to %b.", isChecked)
            fragment.editor.putBoolean("HIDE_PATTERN_LINES", isChecked).apply()
            if (isChecked) {
                AppUtils.showLongToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.hiding_pattern_lines_toast)
                )
            } else {
                AppUtils.showLongToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.showing_pattern_lines_toast)
                )
            }
        } else if (caseIndex == 2) {
            // Index 2 turns shuffling of the PIN digits on or off.
            Logs.logger.info("Switching randomize pin to %b.", isChecked)
            fragment.editor.putBoolean("RANDOMIZE_PIN", isChecked).apply()
            if (isChecked) {
                AppUtils.showLongToast(
                    fragment.requireContext(), fragment.getString(
                        R.string.shuffling_pin_lock_toast
                    )
                )
            } else {
                AppUtils.showLongToast(
                    fragment.requireContext(), fragment.getString(
                        R.string.not_shuffling_pin_lock_toast
                    )
                )
            }
        } else {
            // Every other index, not only 3, is treated as the ask-to-lock-new-apps switch, and
            // this case shows no toast.
            Logs.logger.info("Switching Ask to Lock New Apps switch to %b.", isChecked)
            fragment.editor.putBoolean("ASK_TO_LOCK_NEW_APP", isChecked).apply()
        }
    }

}
