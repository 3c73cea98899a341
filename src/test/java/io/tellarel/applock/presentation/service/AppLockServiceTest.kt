package io.tellarel.applock.presentation.service

import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.msinghal34.pinlockview.PinLockView
import app.ads.ConsentHelper
import app.billing.PurchaseHandler
import app.lock.store.LockedAppsStore
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.lock.ui.LockOverlay
import applock.overlay.DummyOverlayManager
import io.tellarel.applock.R
import io.tellarel.applock.data.database.AppDatabase
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class AppLockServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    /**
     * The views currently added to the window manager, that is, the overlays on screen.
     */
    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
    /**
     * Starts 10 s in the past and rises by 100 ms per event. Events stay strictly ordered and
     * before the present for up to 100 of them.
     */
    private var clock = System.currentTimeMillis() - 10_000
    private lateinit var service: AppLockService

    @Before
    fun grantAndLock() {
        // The overlays and the store are process-wide; each test starts on its own application.
        LockOverlay.instance = null
        DummyOverlayManager.instance = null
        LockedAppsStore.instance = null
        // Each test starts with overlay drawing, usage access and the battery-optimisation
        // exemption granted. CHAT and SETTINGS are locked behind the 4-digit PIN 1234.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        prefs.edit().putStringSet("LOCKED_APPS_SET", setOf(CHAT, SETTINGS)).putString("PASSWORD_TYPE", "4-PIN")
            .putString("PATTERN_LOCK_KEY", "1234").commit()
    }

    /** Boots: the boot broadcast asks for the service as startServiceIfPermitted does, and it starts. */
    private fun boot() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Fails if the boot broadcast started no service. The service is built from that intent
        // with flags 0 and startId 1.
        val intent = shadowOf(app).nextStartedService
        service = Robolectric.buildService(AppLockService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun waitUntil(done: () -> Boolean) {
        // Fails with AssertionError after 10 s of real time.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            Thread.sleep(5)
            // The poller needs both real time (the sleep) and looper time (idleFor, 20 ms a round)
            // for its delayed posts to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("timed out")
    }

    /** A usage event brings [pkg] to the front; waits until the service has taken it in. */
    private fun bringToFront(pkg: String) {
        clock += 100
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(pkg, clock, UsageEvents.Event.MOVE_TO_FOREGROUND)
        waitUntil { service.lastForegroundPackage == pkg }
        settle()
    }

    /** Lets the poller run a few rounds. */
    private fun settle() = repeat(10) {
        Thread.sleep(5)
        // Ten rounds advance the looper by 2 s in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun enterPin(pin: String) = enterPin(LockOverlay.instance!!.binding.pinLockView, pin)

    private fun enterPin(pad: PinLockView, pin: String) {
        for (digit in pin) {
            (0 until pad.childCount).map { pad.getChildAt(it) as Button }.first { it.text == digit.toString() }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lockedAppGetsTheOverlayAndTheRightPinRemovesIt() {
        boot()
        // 308 is the id of the service's foreground notification.
        assertEquals(308, shadowOf(service).lastForegroundNotificationId)
        bringToFront(CHAT)
        val overlay = LockOverlay.instance!!
        assertTrue(windows.contains(overlay.binding.root))

        enterPin("1111")
        assertEquals(app.getString(R.string.wrong_pin), overlay.binding.textStatus.text.toString())
        assertEquals(View.GONE, overlay.binding.textForgotPassword.visibility)
        enterPin("1112")
        enterPin("1113")
        // The forgot-password link stays hidden after one wrong PIN and shows after the third.
        assertEquals(View.VISIBLE, overlay.binding.textForgotPassword.visibility)

        enterPin("1234")
        waitUntil { !windows.contains(overlay.binding.root) }
        assertEquals(CHAT, prefs.getString("LAST_SUCCESSFUL_UNLOCK_PACKAGE", null))
    }

    @Test
    fun withRelockOptionOneTheSameAppIsNotLockedAgainWithinTenSeconds() {
        prefs.edit().putInt("RELOCK_TIME_OPTION", 1).commit()
        boot()
        bringToFront(CHAT)
        enterPin("1234")
        waitUntil { windows.isEmpty() }
        // Leaving for another app and coming back must not bring the overlay back under relock
        // option 1.
        bringToFront("com.example.home")
        bringToFront(CHAT)
        assertTrue(windows.isEmpty())
    }

    @Test
    fun lockedSettingsOpenTheSystemUnlockScreen() {
        boot()
        bringToFront(SETTINGS)
        // Settings gets the UnlockActivity plus a blank cover from DummyOverlayManager, not the
        // LockOverlay.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(UnlockActivity::class.java.name, started.component!!.className)
        assertEquals(SETTINGS, started.getStringExtra("PACKAGE_NAME"))
        val cover = DummyOverlayManager.instance!!.binding.root
        assertTrue(windows.contains(cover))

        // The unlock screen takes the blank cover away when it shows, and the right PIN lets Settings through.
        val screen = Robolectric.buildActivity(UnlockActivity::class.java, started).setup().get()
        waitUntil { !windows.contains(cover) }
        enterPin(screen.binding.viewPinLock, "1234")
        assertTrue(screen.isFinishing)
        assertTrue(prefs.contains("LAST_SETTINGS_UNLOCK_TIME_EPOCHS"))
    }

    @Test
    fun homeKeyClosesTheOverlayAndTheScreenStopsAndResumesWatching() {
        boot()
        bringToFront(CHAT)
        // The "homekey" reason is what makes the overlay close and CLOSE_APP get set.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        waitUntil { windows.isEmpty() }
        assertTrue(prefs.getBoolean("CLOSE_APP", false))

        bringToFront("com.example.home")
        // While the screen is off, a locked app coming to the front shows nothing. After
        // SCREEN_ON, the same event gives the overlay.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        clock += 100
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(CHAT, clock, UsageEvents.Event.MOVE_TO_FOREGROUND)
        settle()
        assertTrue(windows.isEmpty())
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        waitUntil { windows.isNotEmpty() }
    }

    @Test
    fun onlyRemovingTheTaskArmsTheRestartAlarm() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exact alarms are allowed, so arming the restart alarm does not depend on that
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        boot()
        settle()
        // Booting and polling alone must schedule no alarm.
        assertNull(alarms.peekNextScheduledAlarm())
        service.onTaskRemoved(null)
        waitUntil { alarms.peekNextScheduledAlarm() != null }
        // The restart alarm's PendingIntent targets AppLockService itself.
        assertEquals(AppLockService::class.java.name,
            shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
    }

    @Test
    fun aDestroyedServiceStopsWatching() {
        boot()
        // onDestroy() is called directly; the object stays reachable, so its fields can still be
        // read.
        service.onDestroy()
        clock += 100
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(CHAT, clock, UsageEvents.Event.MOVE_TO_FOREGROUND)
        settle()
        assertNull(service.lastForegroundPackage)
        assertTrue(windows.isEmpty())
    }

    @Test
    fun fourWrongPinsWithIntruderSelfieOnStoreARecordAndTheNotice() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        prefs.edit().putBoolean("INTRUDER_SELFIE_ENABLED", true).commit()
        boot()
        bringToFront(CHAT)
        // Enters 1110, 1111, 1112 and 1113, all wrong.
        repeat(4) { enterPin("111$it") }
        waitUntil { prefs.getBoolean("PENDING_INTRUDER_NOTIFICATION", false) }
        val db = AppDatabase.getInstance(app)
        assertEquals(1, runBlocking { db.intruderDao().getAll() }.size)
        db.close()
        // Same reset as in IntruderSelfieTest, so later tests get a fresh database.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theStartInitialisesAdsAndAnOlderInstallsOverlayAsksForItsMrec() {
        // An onboarding time 30 days back makes the install count as old enough (oldEnough is true
        // below).
        prefs.edit().putLong("ONBOARDING_EPOCHS", System.currentTimeMillis() - Duration.ofDays(30).toMillis()).commit()
        boot()
        assertTrue(ConsentHelper.initialized)
        bringToFront(CHAT)
        enterPin("1234")
        waitUntil { Firebase.analytics.loggedEvents.any { it.first == "mrec_load" } }
    }

    /** The overlay for [CHAT]: its ad slot stays empty, and the mrec_skip event tells why. */
    private fun overlayAdSkipped(): Bundle {
        boot()
        bringToFront(CHAT)
        assertNotEquals(View.VISIBLE, LockOverlay.instance!!.binding.viewAdContainer.visibility)
        // The event's second field is its parameter Bundle; !! fails if it was logged without one.
        return Firebase.analytics.loggedEvents.last { it.first == "mrec_skip" }.second!!
    }

    @Test
    fun noAdOnTheOverlayForAFreshInstall() {
        // No ONBOARDING_EPOCHS is stored, so oldEnough is false.
        assertFalse(overlayAdSkipped().getBoolean("oldEnough"))
    }

    @Test
    fun noAdOnTheOverlayForPremium() {
        prefs.edit().putLong("ONBOARDING_EPOCHS", System.currentTimeMillis() - Duration.ofDays(30).toMillis()).commit()
        // The flow is a process-wide static, so the finally resets it before other tests run.
        PurchaseHandler._premiumFlagFlow.value = true
        try {
            val skip = overlayAdSkipped()
            assertTrue(skip.getBoolean("oldEnough") && skip.getBoolean("isPremium"))
        } finally {
            PurchaseHandler._premiumFlagFlow.value = false
        }
    }

    companion object {
        const val CHAT = "com.example.chat"
        const val SETTINGS = "com.android.settings"
    }
}
