package io.tellarel.applock

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import io.tellarel.applock.presentation.service.PushNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pushShowsTheNotificationAndItsTapOpensTheUrl() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Hello").putExtra("description", "News")
            .putExtra("url", "https://example.com/news").putExtra("notif_id", "n1")
        Robolectric.buildService(PushNotificationService::class.java, push).create().startCommand(0, 1)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(311)
        assertEquals("io.tellarel.applock.remote_notifications", shown.channelId)
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TEXT))

        shown.contentIntent.send()
        val redirect = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create().get()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/news", view.dataString)
        assertTrue(activity.isFinishing)
        waitFor { Firebase.analytics.loggedEvents.any { it.first == "notification_opened" && it.second?.getString("notif_id") == "n1" } }
    }

    @Test
    fun newTokenSubscribesToTheTopics() {
        val token = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1")
        Robolectric.buildService(PushNotificationService::class.java, token).create().startCommand(0, 1)
        waitFor { "all" in FirebaseMessaging.getInstance().topics }
    }
}
