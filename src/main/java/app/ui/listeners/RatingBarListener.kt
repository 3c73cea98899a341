/*
 * Reacts to a star rating in the rating prompt. A rating of 4 or more records the current time,
 * opens the app's store page for the installer, sends an analytics event, schedules the next
 * prompt and dismisses the dialog. A lower rating keeps the dialog open and switches it into
 * feedback mode, showing the feedback field with Cancel and Submit, whose clicks
 * DialogClickListener handles. It then stores the rating and schedules the next prompt sooner.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import io.tellarel.applock.R
import logging.Logs
import app.common.AppUtils

class RatingBarListener(
    val owner: RatingPromptController,
    val ratingBar: RatingBar,
) : RatingBar.OnRatingBarChangeListener {
    /**
     * fromUser is not checked, so a rating set from code takes the same path as a user's tap.
     */
    override fun onRatingChanged(rb: RatingBar, rating: Float, fromUser: Boolean) {
        val context = owner.context
        val prefs = owner.prefsEditor
        Logs.info("User rated: $rating")
        // The threshold is inclusive: 4.0 opens the store, while 3.5 goes to the feedback layout.
        if (rating >= 4) {
            prefs.putLong("LAST_RATING_INITIATION_EPOCHS", System.currentTimeMillis()).apply()

            try {
                val packageManager = context.packageManager
                val installer = AppUtils.getInstallerPackage(packageManager)
                // A store-specific web URL is used only when the installer matches and that store
                // app is still installed; for example, a Samsung-store install whose store app was
                // removed falls through to the market URI.
                val appstoreUri = when {
                    installer == "com.indus.appstore" &&
                            AppUtils.isPackageInstalled(context, "com.indus.appstore")
                    -> Uri.parse(
                    "https://www.indusappstore.com/apps/tools/applock-vip/io.tellarel.applock/?page=details&id=io.tellarel.applock"
                    )
                    installer == "com.sec.android.app.samsungapps" &&
                            AppUtils.isPackageInstalled(context, "com.sec.android.app.samsungapps")
                    -> Uri.parse(
                    "https://galaxystore.samsung.com/detail/io.tellarel.applock"
                    )
                    else -> Uri.parse("market://details?id=io.tellarel.applock")
                }
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, appstoreUri).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } catch (e: Exception) {
                // Any failure of the first launch, such as no activity handling the market scheme,
                // retries with the Play Store web URL, and a second failure is only logged.
                Logs.error("Error opening suitable appstore URL. Exception: %s", e.toString())
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=io.tellarel.applock")
                        )
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (anfe: Exception) {
                    Logs.exception(anfe, "Failed to rate app.")
                }
            }

            var bundle = Bundle()
            // toInt truncates, so a 4.5 rating is reported as 4, even though the event name says
            // five stars.
            bundle.putInt("rating", rating.toInt())
            AppUtils.sendAnalyticsEvent("rate_us_5stars", bundle)

            // 50 days
            owner.scheduleNextPrompt(4320000000L)

            owner.dismiss()
        } else {
            // Hides the rating bar, heading and Later and No thanks buttons, then replaces the
            // subheading text with the feedback prompt.
            ratingBar.visibility = View.GONE
            owner.view?.findViewById<MaterialTextView>(R.id.text_heading)?.visibility = View.GONE
            owner.view?.findViewById<MaterialTextView>(R.id.text_later)?.visibility = View.GONE
            owner.view?.findViewById<MaterialTextView>(R.id.text_no_thanks)?.visibility =
                View.GONE
            owner.view?.findViewById<MaterialTextView>(R.id.text_subheading)
                ?.text = context.getString(R.string.provide_feedback)
            owner.view?.findViewById<TextInputLayout>(R.id.input_feedback)?.visibility =
                View.VISIBLE
            owner.view?.findViewById<MaterialTextView>(R.id.text_cancel)?.visibility = View.VISIBLE
            owner.view?.findViewById<MaterialTextView>(R.id.text_submit)?.visibility = View.VISIBLE
            // 1 Star Event
            var bundle = Bundle()
            bundle.putInt("rating", rating.toInt())
            // This event fires for every rating below 4, and the bundle carries the truncated
            // value, such as 3 for 3.5.
            AppUtils.sendAnalyticsEvent("rate_us_1star", bundle)

            prefs.putInt("RATING", rating.toInt()).apply()
            // 22 days
            owner.scheduleNextPrompt(1900800000L)
        }
    }
}
