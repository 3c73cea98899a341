/*
 * Handles the Done key of the overlay's password keyboard. It hides the keyboard, clears
 * passwordDisplay and vibrates if enabled. It then asks the overlay to check the typed text
 * against the stored password for the package, shaking the field and vibrating again on a
 * mismatch.
 */
package app.lock.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.common.AppUtils

class PasswordEditorActionListener(
    private val owner: LockOverlay,
    private val correctPassword: String,
    private val packageName: String
) : TextView.OnEditorActionListener {
    
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false

        // Captures the typed text before passwordDisplay is cleared below.
        val inputText = textView.text.toString()
        val binding = owner.binding
        val prefs = owner.prefs

        val anchorView = binding.passwordDisplay

        AppUtils.hideKeyboard(anchorView.context, anchorView)
        anchorView.text?.clear()

        if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
            AppUtils.vibrateView(anchorView, 6)
        }

        val isCorrect = owner.checkPassword("PASSWORD", correctPassword, inputText, packageName)
        if (!isCorrect) {
            AppUtils.shakeView(anchorView)
            if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                AppUtils.vibrateView(anchorView, 0)
            }
        }
        // Every Done action is consumed, whether the password matched or not.
        return true
    }
}
