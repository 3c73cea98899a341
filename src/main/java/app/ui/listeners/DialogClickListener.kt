/*
 * Handles clicks on the rating dialog's text buttons, with the integer kind fixed at construction
 * choosing the action: 0 is Later, 1 is No thanks, 2 is Cancel and any other value is Submit.
 * Every branch ends by calling owner.dismiss(). The No thanks and Submit branches also write to
 * the owner's preferences, and Later, No thanks and Submit each report an analytics event or show
 * a thank-you message.
 */
package app.ui.listeners

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import io.tellarel.applock.R
import logging.Logs
import app.common.AppUtils

class DialogClickListener(
    val owner: RatingPromptController,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                Logs.info("User selected 'Later'. Dismissing rating window.")
                owner.markRemindLater()
                AppUtils.sendAnalyticsEvent("rate_us_later", null)
                owner.dismiss()
            }
            1 -> {
                Logs.info("User selected 'No thanks'. Dismissing rating window.")
                // The timestamp written below is the current time plus 1684800000 ms rather than
                // the current time itself.
                AppUtils.sendAnalyticsEvent("rate_us_no_thanks", null)
                // 19.5 days from now
                owner.prefsEditor.putLong("LAST_RATING_WINDOW_EPOCHS", System.currentTimeMillis() + 1684800000L).apply()
                owner.dismiss()
            }
            2 -> {
                Logs.info("User selected 'Cancel'. Dismissing rating window.")
                owner.dismiss()
            }
            else -> {
                Logs.info("User selected 'Submit'. Dismissing rating window.")
                // The typed feedback is trimmed and then cut to its first 5000 characters before
                // it is stored.
                val feedback = owner.view?.findViewById<TextInputEditText>(
                   R.id.input_feedback_edittext)
                    ?.text.toString().trim().take(5000)
                // Blank feedback stores nothing, but the thank-you message still shows and the
                // dialog still closes.
                if (feedback.isNotEmpty()) {
                    val editor = owner.prefs.edit()
                    editor.putBoolean("PENDING_REVIEW", true)
                    editor.putString("REVIEW", feedback)
                    editor.apply()
                }
                AppUtils.showFeedbackThanks(owner.context)
                owner.dismiss()
            }
        }
    }

}
