package io.tellarel.applock

import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import androidx.work.WorkManager
import app.common.AppUtils
import io.tellarel.applock.presentation.service.AppLockService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /** Grants the three permissions as given, sends the boot broadcast and returns the service it started. */
    private fun boot(overlay: Boolean, usage: Boolean, battery: Boolean): Intent? {
        ShadowSettings.setCanDrawOverlays(overlay)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), app.packageName, if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, battery)
        // Cleared so that a warning from an earlier boot in the same test is not read as this
        // one's.
        notifications.cancelAll()
        // The explicit package limits delivery to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no service was started.
        return shadowOf(app).nextStartedService
    }

    /**
     * Warnings use notification id 309. Null when none is posted.
     */
    private fun warning() = shadowOf(notifications).getNotification(309)?.extras?.getString(Notification.EXTRA_TEXT)

    @Test
    fun bootStartsTheLockServiceAndItsChecker() {
        val started = boot(overlay = true, usage = true, battery = true)!!
        assertEquals(AppLockService::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("START_FOREGROUND_SERVICE", false))
        assertNull(warning())
        // Exactly one ServiceCheckWorker entry after a boot.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ServiceCheckWorker").get().size)
    }

    @Test
    fun missingPermissionsStopOrWarn() {
        // Without overlay or usage access no service starts; only the warning is posted.
        assertNull(boot(overlay = false, usage = true, battery = true))
        assertEquals(app.getString(R.string.missing_overlay_permission), warning())
        assertNull(boot(overlay = true, usage = false, battery = true))
        assertEquals(app.getString(R.string.missing_usage_permission), warning())
        // Without the battery exemption the service still starts, with a warning.
        assertTrue(boot(overlay = true, usage = true, battery = false) != null)
        assertEquals(app.getString(R.string.missing_battery_permission), warning())

        // Posting needs the POST_NOTIFICATIONS grant, and it fails again once the app's
        // notifications are disabled.
        assertFalse(AppUtils.canPostNotifications(app))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(AppUtils.canPostNotifications(app))
        shadowOf(notifications).setNotificationsEnabled(false)
        assertFalse(AppUtils.canPostNotifications(app))
    }

    @Test
    fun messagesFollowTheLockType() {
        val cases = mapOf(
            "PATTERN" to listOf(R.string.draw_your_pattern, R.string.draw_your_pattern_or_fingerprint, R.string.wrong_pattern, R.string.right_pattern),
            "PASSWORD" to listOf(R.string.enter_your_password, R.string.enter_your_password_or_fingerprint, R.string.wrong_password, R.string.right_password),
            "PIN" to listOf(R.string.enter_your_pin, R.string.enter_your_pin_or_fingerprint, R.string.wrong_pin, R.string.right_pin))
        for ((type, ids) in cases) {
            // Order in each list: prompt, prompt with fingerprint, wrong message, correct hint.
            assertEquals(ids.map(app::getString), listOf(AppUtils.getUnlockPrompt(app, type, false),
                AppUtils.getUnlockPrompt(app, type, true), AppUtils.getWrongCredentialMessage(app, type),
                AppUtils.getCorrectCredentialHint(app, type)))
        }
    }

    @Test
    fun unlockRecordsThePackageAndTheRelockTimes() {
        val tracker = (app as AppLockApplication).unlockTracker
        AppUtils.recordSuccessfulUnlock(app, "com.whatsapp", false)
        assertEquals("com.whatsapp", prefs.getString("LAST_SUCCESSFUL_UNLOCK_PACKAGE", null))
        // A per-app unlock stores the same time as the global unlock.
        assertEquals(tracker.globalUnlockTime, tracker.perAppUnlockTimes["com.whatsapp"])
        // Not written for an unlock whose last argument is false.
        assertFalse(prefs.contains("LAST_SETTINGS_UNLOCK_TIME_EPOCHS"))

        AppUtils.recordSuccessfulUnlock(app, "com.android.settings", true)
        assertEquals("com.android.settings", prefs.getString("LAST_SUCCESSFUL_UNLOCK_PACKAGE", null))
        // Per-app times accumulate, so the first package keeps its entry.
        assertEquals(setOf("com.whatsapp", "com.android.settings"), tracker.perAppUnlockTimes.keys)
        // The Settings unlock time is written after the global time, so it is never earlier.
        assertTrue(prefs.getLong("LAST_SETTINGS_UNLOCK_TIME_EPOCHS", 0L) >= tracker.globalUnlockTime)
    }
}
