package io.tellarel.applock

import android.content.Intent
import android.os.Looper
import app.common.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.tellarel.applock.presentation.PermissionHelperActivity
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
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun opened(id: String) = { Firebase.analytics.loggedEvents.any { it.first == "notification_opened" && it.second?.getString("notif_id") == id } }

    @Test
    fun redirectWithoutUrlOnlyLogs() {
        val redirect = Intent(app, NotificationRedirectActivity::class.java).putExtra("notif_id", "n2")
        val activity = Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create().get()
        assertNull(shadowOf(activity).nextStartedActivity)
        waitFor(opened("n2"))
    }

    @Test
    fun redirectWithoutBrowserToasts() {
        shadowOf(app).checkActivities(true)
        val redirect = Intent(app, NotificationRedirectActivity::class.java).putExtra("url", "https://example.com")
        Robolectric.buildActivity(NotificationRedirectActivity::class.java, redirect).create()
        assertEquals(app.getString(R.string.no_browser_found_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startSetsTheRemoteConfigDefaults() {
        val config = FirebaseRemoteConfig.getInstance()
        assertTrue(config.getBoolean("subscription_enabled"))
        assertTrue(config.getBoolean("mrec_ads_enabled"))
        assertEquals(0L, config.getLong("least_allowed_version"))
    }

    @Test
    fun startSignsInAndWritesTheUserDocument() {
        FirebaseAuth.getInstance().currentUser = null
        Robolectric.buildActivity(MainActivity::class.java).create()
        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        val documents = FirebaseFirestore.getInstance().documents
        waitFor { documents.containsKey("users/" + user.uid) }
        val document = documents["users/" + user.uid]!!
        assertEquals(62, document["version"])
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
        prefs.edit().putLong("PERMISSION_HELPER_LAUNCH_EPOCH", System.currentTimeMillis()).commit()
        val helper = Robolectric.buildActivity(PermissionHelperActivity::class.java).setup().get()
        helper.findViewById<android.view.View>(R.id.button_dismiss).performClick()
        assertTrue(helper.isFinishing)
        prefs.edit().putLong("PERMISSION_HELPER_LAUNCH_EPOCH", System.currentTimeMillis() - 2500).commit()
        assertTrue(Robolectric.buildActivity(PermissionHelperActivity::class.java).create().get().isFinishing)
    }
}
