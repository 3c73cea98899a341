package io.tellarel.applock

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.WindowManager
import android.widget.RatingBar
import app.common.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The rating window that AppUtils.maybeRequestRating shows after an unlock. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))

    @Before
    fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun shown(): View? {
        AppUtils.maybeRequestRating(app)
        // The prompt is a window added through the WindowManager, so the newest added view is the
        // prompt; null means nothing was shown.
        return windows.views.lastOrNull()
    }

    @Test
    fun laterRecordsTheAttemptAndCloses() {
        // With LAST_RATING_WINDOW_EPOCHS at 0 the prompt shows; left unset, it does not.
        prefs.edit().putLong("LAST_RATING_WINDOW_EPOCHS", 0L).commit()
        shown()!!.findViewById<View>(R.id.text_later).performClick()
        assertEquals(1L, prefs.getLong("RATING_LATER_ATTEMPTS", 0L))
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun noPromptOnEarlyLaunchesOrAfterFourLaters() {
        assertEquals(null, shown())
        // A call that shows nothing still changes the stored value, here to -19.
        assertEquals(-19L, prefs.getLong("LAST_RATING_WINDOW_EPOCHS", 0L))
        // Four recorded laters keep the prompt hidden even with the value at 0.
        prefs.edit().putLong("LAST_RATING_WINDOW_EPOCHS", 0L).putLong("RATING_LATER_ATTEMPTS", 4L).commit()
        assertEquals(null, shown())
    }

    @Test
    fun starsRateInTheStoreOrAskForFeedback() {
        prefs.edit().putLong("LAST_RATING_WINDOW_EPOCHS", 0L).commit()
        val low = shown()!!
        // Two stars opens the feedback field instead of the store, yet the rating is still stored
        // and the app marked as rated.
        low.findViewById<RatingBar>(R.id.view_ratingbar).rating = 2f
        assertEquals(View.VISIBLE, low.findViewById<View>(R.id.input_feedback).visibility)
        assertEquals(2, prefs.getInt("RATING", 0))
        assertTrue(prefs.getBoolean("RATED_APP", false))

        prefs.edit().putLong("LAST_RATING_WINDOW_EPOCHS", 0L).commit()
        // Five stars opens this package's store page.
        shown()!!.findViewById<RatingBar>(R.id.view_ratingbar).rating = 5f
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=io.tellarel.applock", store.dataString)
        // Each prompt shown counts one attempt, so two prompts give 2.
        assertEquals(2L, prefs.getLong("RATING_ATTEMPTS", 0L))
    }
}
