package app.lock.ui

import android.widget.TextView
import logging.Logs
import io.tellarel.applock.R

/**
 * Sets the text view of the open lock overlay. Type 0 shows [textToSet] as it is; any other type
 * shows the notice for the lock type named by [textToSet].
 */
class TextViewUpdater(
    private val type: Int,
    private val textToSet: String
) : Runnable {
    
    override fun run() {
        when (type) {
            0 -> {
                try {
                    // Safe calls make this a no-op when no overlay is open or its binding is not
                    // yet set.
                    LockOverlay.instance?.binding?.text?.text = textToSet
                } catch (e: Exception) {
                    Logs.error(e, "Failed to change text view value.")
                }
            }

            else -> {
                try {
                    // With no open overlay the update is dropped; the catch only covers failures
                    // while reading the view or its strings.
                    val overlay = LockOverlay.instance ?: return
                    val textView: TextView = overlay.binding.text
                    val context = overlay.service
                    // Any value other than "PATTERN" or "PASSWORD", including an empty one, shows
                    // the PIN notice.
                    textView.text = when (textToSet) {
                        "PATTERN" -> context.getString(R.string.notify_pattern)
                        "PASSWORD" -> context.getString(R.string.notify_password)
                        else -> context.getString(R.string.notify_pin)
                    }
                } catch (e: Exception) {
                    Logs.error(e, "Failed to notify ad click.")
                }
            }
        }
    }
}
