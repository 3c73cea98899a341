/*
 * Handles a tap on a notification. It reads the "url" and "notif_id" extras and sends a
 * "notification_opened" analytics event with the id, or "unknown" if the id is missing. If a URL
 * is present, it opens it in a browsable view. The activity has no screen of its own and finishes
 * at the end of onCreate, whether or not the URL opened.
 */
package io.tellarel.applock

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import app.common.AppUtils
import androidx.appcompat.app.AppCompatActivity
import logging.Logs

class NotificationRedirectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlToOpen = intent.getStringExtra("url")
        val notificationId = intent.getStringExtra("notif_id") ?: "unknown"
        val notificationOpenedBundle = Bundle().apply {
            putString("notif_id", notificationId)
        }
        AppUtils.sendAnalyticsEvent("notification_opened", notificationOpenedBundle)
        // A null or empty URL skips the view intent, but the analytics event above has already
        // been sent.
        if (!urlToOpen.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = urlToOpen.toUri()
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to open url: %s.", urlToOpen)
                AppUtils.showShortToast(
                    this, getString(R.string.no_browser_found_toast)
                )
            }
        }
        finish()
    }
}
