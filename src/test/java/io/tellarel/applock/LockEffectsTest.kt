package io.tellarel.applock

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.tellarel.applock.presentation.service.AppLockService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Customization's choices as the unlock screen and the lock service use them. */
@RunWith(RobolectricTestRunner::class)
class LockEffectsTest {

    @Test
    fun unlockScreenHidesInputAndShufflesKeys() {
        // The switches are flipped through the customization screen's own views before the lock is
        // stored, so the unlock screen started below reads both choices.
        val screen = openScreen(R.id.customizationFragment)
        screen.click(R.id.switch_invisible_password)
        screen.click(R.id.switch_randomize_pin)
        prefs.edit().putString("PASSWORD_TYPE", "4-PIN").putString("PATTERN_LOCK_KEY", "1234").commit()
        val pad = SetLockUnlockTest.start().findViewById<ViewGroup>(R.id.view_pin_lock)
        // With shuffled keys the first nine buttons should not read 1 to 9 in order; a shuffle
        // that happens to land on that order would fail this check.
        assertNotEquals((1..9).map { "$it" }, (0 until 9).map { (pad.getChildAt(it) as TextView).text.toString() })
        // Invisible input leaves the key buttons with no background.
        assertNull(pad.getChildAt(0).background)
        prefs.edit().putString("PASSWORD_TYPE", "PATTERN").commit()
        val grid = SetLockUnlockTest.start().findViewById<ViewGroup>(R.id.view_pattern_lock)
        val cell = grid.getChildAt(0)
        // The touch lands 5 px inside the first cell's top-left corner.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.x + 5, cell.y + 5, 0))
        assertEquals(Color.LTGRAY, (cell.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun relockChoiceDecidesTheRelockFiveSecondsLater() {
        val service = Robolectric.buildService(AppLockService::class.java).create().get()
        val tracker = (RuntimeEnvironment.getApplication() as AppLockApplication).unlockTracker
        // Option 1 must leave the app open five seconds after an unlock, and option 0 must relock
        // it.
        for ((option, relocks) in listOf(1 to false, 0 to true)) {
            openScreen(R.id.customizationFragment).click(R.id.relock_time)
            shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(option)
            confirm()
            // Backdating the shared unlock time by 5000 ms puts the check five seconds after an
            // unlock without waiting.
            tracker.globalUnlockTime = System.currentTimeMillis() - 5000
            assertEquals(relocks, service.shouldShowLockScreen("com.example.notes"))
        }
    }
}
