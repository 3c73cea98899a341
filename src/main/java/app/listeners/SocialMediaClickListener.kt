/*
 * Opens one of three social pages for a tapped row, choosing by position. Positions below
 * instagramLimit open Instagram, the next facebookCount positions open Facebook, and all later
 * ones open Telegram. Each branch sends an analytics event first. Each launch is wrapped so that a
 * failure is logged and shown as a toast.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SettingsFragment
import app.common.AppUtils
import logging.Logs

class SocialMediaClickListener(
    val position: Int,
    val instagramLimit: Int,
    val fragment: SettingsFragment,
    val facebookCount: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Example: instagramLimit 2 and facebookCount 3 give Instagram for positions 0 and 1,
        // Facebook for 2 to 4, and Telegram for 5 and above.
        if (position < instagramLimit) {
            AppUtils.sendAnalyticsEvent("insta_follow_clicked", null)
            try {
                val browserIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = "https://www.instagram.com/tellarel/".toUri()
                }
                // startActivity throws ActivityNotFoundException when nothing handles the intent,
                // and the catch turns that into a toast.
                fragment.startActivity(browserIntent)
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to follow on instagram.")
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.social_media_not_found_toast),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (position < instagramLimit + facebookCount) {
            AppUtils.sendAnalyticsEvent("facebook_like_clicked", null)
            try {
                val browserIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // If the Facebook app is installed, its own link scheme is used and no
                    // BROWSABLE category is added. Otherwise the web page opens with BROWSABLE,
                    // like the other branches.
                    data = if (AppUtils.isPackageInstalled(fragment.requireContext(), "com.facebook.katana")) {
                        "fb://facewebmodal/f?href=https://www.facebook.com/tellarel".toUri()
                    } else {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        "https://www.facebook.com/tellarel".toUri()
                    }
                }
                fragment.startActivity(browserIntent)
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to like on Facebook.")
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.social_media_not_found_toast),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            AppUtils.sendAnalyticsEvent("telegram_follow_clicked", null)
            try {
                val browserIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = "https://t.me/tellarel".toUri()
                }
                fragment.startActivity(browserIntent)
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to follow on Telegram.")
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.social_media_not_found_toast),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
