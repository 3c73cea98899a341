package io.tellarel.applock

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.common.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.tellarel.applock.presentation.PermissionHelperActivity
import io.tellarel.applock.presentation.service.PushNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Lets the main looper and the background threads run until [done] holds (at most 20 s). */
    private fun waitFor(done: () -> Boolean) {
        // Idling before each check lets callbacks posted by the background work run on the main
        // thread; the sleep gives those threads time.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // Throwing keeps a condition that is never met from passing silently.
        throw AssertionError("timed out")
    }

    /**
     * Matches on notif_id, so an open logged for a different notification does not end the wait.
     */
    private fun opened(id: String) = { Firebase.analytics.loggedEvents.any { it.first == "notification_opened" && it.second?.getString("notif_id") == id } }

    @Test
    fun redirectWithoutUrlOnlyLogs() {
        val redirect = Intent(app, NotificationRedirectActivity::class.java).putExtra("notif_id", "n2")
        val activity = Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create().get()
        // Without a url extra, no activity is started, but the open must still be logged.
        assertNull(shadowOf(activity).nextStartedActivity)
        waitFor(opened("n2"))
    }

    @Test
    fun redirectWithoutBrowserToasts() {
        // With activity checks on, starting an intent that nothing resolves fails, so the url
        // finds no browser.
        shadowOf(app).checkActivities(true)
        val redirect = Intent(app, NotificationRedirectActivity::class.java).putExtra("url", "https://example.com")
        Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create()
        assertEquals(app.getString(R.string.no_browser_found_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startSetsTheRemoteConfigDefaults() {
        // Nothing is launched or fetched in this test, so these are the values in place right
        // after start.
        val config = FirebaseRemoteConfig.getInstance()
        assertTrue(config.getBoolean("subscription_enabled"))
        assertTrue(config.getBoolean("mrec_ads_enabled"))
        assertEquals(0L, config.getLong("least_allowed_version"))
    }

    @Test
    fun startSignsInAndWritesTheUserDocument() {
        // Clearing the user makes the start sign in again, anonymously.
        FirebaseAuth.getInstance().currentUser = null
        Robolectric.buildActivity(MainActivity::class.java).create()
        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        val documents = FirebaseFirestore.getInstance().documents
        // The document is written off the main thread, hence the wait.
        waitFor { documents.containsKey("users/" + user.uid) }
        val document = documents["users/" + user.uid]!!
        assertEquals(62, document["version"])
        // The first write counts one update.
        assertEquals(1L, document["updatesCount"])
        assertEquals("PATTERN", document["passwordType"])
        // A later refresh keeps the creation time and counts the update.
        AppUtils.refreshInBackground(app)
        waitFor { documents["users/" + user.uid]!!["updatesCount"] == 2L }
        assertEquals(document["creationEpochs"], documents["users/" + user.uid]!!["creationEpochs"])
    }

    @Test
    fun permissionHelperStaysOnlyInItsWindow() {
        val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0)
        // A launch epoch of now puts the helper inside its window, so it stays until dismissed.
        prefs.edit().putLong("PERMISSION_HELPER_LAUNCH_EPOCH", System.currentTimeMillis()).commit()
        val helper = Robolectric.buildActivity(PermissionHelperActivity::class.java).setup().get()
        helper.findViewById<android.view.View>(R.id.button_dismiss).performClick()
        assertTrue(helper.isFinishing)
        // A launch 2500 ms ago is already outside the window, so the helper finishes during
        // create.
        prefs.edit().putLong("PERMISSION_HELPER_LAUNCH_EPOCH", System.currentTimeMillis() - 2500).commit()
        assertTrue(Robolectric.buildActivity(PermissionHelperActivity::class.java).create().get().isFinishing)
    }

    @Test
    fun pushShowsTheNotificationAndItsTapOpensTheUrl() {
        // Posting notifications needs this runtime permission on Android 13 and later.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Hello").putExtra("description", "News")
            .putExtra("url", "https://example.com/news").putExtra("notif_id", "n1")
        // A MESSAGING_EVENT intent whose extras carry the payload feeds the service a push without
        // a network.
        Robolectric.buildService(PushNotificationService::class.java, push).create().startCommand(0, 1)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(311)
        assertEquals("io.tellarel.applock.remote_notifications", shown.channelId)
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TEXT))

        // The tap opens NotificationRedirectActivity instead of the browser directly; that
        // activity then opens the url and logs the open.
        shown.contentIntent.send()
        val redirect = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create().get()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/news", view.dataString)
        // The redirect finishes itself once the url is handed off.
        assertTrue(activity.isFinishing)
        waitFor { Firebase.analytics.loggedEvents.any { it.first == "notification_opened" && it.second?.getString("notif_id") == "n1" } }
    }

    @Test
    fun theStartAndANewTokenSubscribeToTheTopics() {
        val topics = FirebaseMessaging.getInstance().topics
        // Clearing first means the wait below only passes on a subscription made after this point.
        topics.clear()
        waitFor { "all" in topics }
        topics.clear()
        // A new token must subscribe to the topic again.
        val token = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1")
        Robolectric.buildService(PushNotificationService::class.java, token).create().startCommand(0, 1)
        waitFor { "all" in topics }
    }
}
