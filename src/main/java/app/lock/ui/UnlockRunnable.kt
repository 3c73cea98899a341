package app.lock.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity

/**
 * Overlay actions picked by [kind]: focus the password field and show the keyboard, close the
 * overlay after the fingerprint screen, or move focus to the overlay root.
 */
class UnlockRunnable(
    private val owner: LockOverlay,
    private val kind: Int
) : Runnable {
    
    override fun run() {
        when (kind) {
            0 -> {
                owner.binding.passwordDisplay.requestFocus()
                val imm = owner.service.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hiding first and then showing again makes the keyboard come up even when it was
                // already marked as shown for this window.
                imm.hideSoftInputFromWindow(owner.binding.passwordDisplay.windowToken, 0)
                imm.showSoftInput(owner.binding.passwordDisplay, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                // The fingerprint screen is finished before the overlay closes, so it does not
                // stay on top of the app once the overlay is gone.
                FingerprintActivity.finishInstance()
                owner.close(false)
            }

            else -> {
                owner.binding.root.requestFocus()
            }
        }
    }
}
