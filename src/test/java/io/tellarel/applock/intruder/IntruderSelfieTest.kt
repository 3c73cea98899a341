package io.tellarel.applock.intruder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.background.SaveIntruderRecordJob
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.data.database.AppDatabase
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import records.IntruderRecord
import unnamed.IntruderAdapter

@RunWith(RobolectricTestRunner::class)
class IntruderSelfieTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    /**
     * Read when each test instance is built, so it comes from the database created after the
     * previous test's reset.
     */
    private val dao = AppDatabase.getInstance(app).intruderDao()

    /** The database is a process-wide singleton; each test starts with a new one. */
    @After
    fun closeDatabase() {
        AppDatabase.getInstance(app).close()
        // Closing alone would leave the static field pointing at a closed database; nulling it
        // makes the next getInstance build a new one.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds (work on the IO dispatcher comes back to it). */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 100 rounds (about 2 s plus idle time) without failing; the assertion that
        // follows reports it.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Looper idling does not run the IO dispatcher, so real time is given for its threads
            // to post back.
            Thread.sleep(20)
        }
    }

    private fun openScreen() = IntruderSelfieFragment().also {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow() makes the view and binding exist when the fragment is returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun captureStoresARecordAndSetsTheNotice() {
        // Without a front-facing camera registered, the capture has no camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        AppUtils.captureIntruderSelfie(app, app.packageName)
        // Advances the paused looper's clock by 1 s so delayed posts of the capture run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The notice flag is written after the row.
        idleUntil { prefs.getBoolean("PENDING_INTRUDER_NOTIFICATION", false) }
        assertTrue(File(runBlocking { dao.getAll() }.single().imagePath).exists())
    }

    @Test
    fun screenListsNewestFirstAndDeletesOne() {
        runBlocking {
            // Chat (2000) is newer than Mail (1000), so it must list first.
            SaveIntruderRecordJob.run(app, IntruderRecord(1000, "Mail", "/a.jpg"))
            SaveIntruderRecordJob.run(app, IntruderRecord(2000, "Chat", "/b.jpg"))
        }
        val list = openScreen().binding.recyclerViewIntruders
        idleUntil { list.childCount > 0 }
        val items = (list.adapter as IntruderAdapter).items
        assertEquals(listOf("Chat", "Mail"), items.map { it.appName })
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.text_intrusion_details).text.startsWith("Chat, "))
        list.getChildAt(0).findViewById<TextView>(R.id.button_delete).performClick()
        idleUntil { items.size == 1 }
        // Only the Mail row is left, so the delete button of the first (newest) row removed Chat.
        assertEquals(listOf(1000L), runBlocking { dao.getAll() }.map { it.timestamp })
    }

    @Test
    fun switchAsksForTheCameraAndADenialTurnsItOff() {
        val screen = openScreen()
        val activity = screen.requireActivity()
        screen.binding.selfieSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // No rationale is due on the first request, so no dialog shows.
        assertNull(screen.dialog)

        // Denied once: the rationale is now due, and the switch goes off with the setting.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // Delivers a DENIED result by hand, one entry for each requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // Both the switch and the stored setting must be off.
        assertFalse(screen.binding.selfieSwitch.isChecked || prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false))

        // Tapped again: the dialog explains why and leads to the app's settings.
        screen.binding.selfieSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val title = screen.dialog!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(app.getString(R.string.need_permission), title)
        assertFalse(screen.binding.selfieSwitch.isChecked || prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false))
    }
}
