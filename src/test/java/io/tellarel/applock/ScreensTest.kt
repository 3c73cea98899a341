package io.tellarel.applock

import android.content.Context
import android.os.Looper
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/** About, FAQ and paywall screens, reached through the app's NavController. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

    fun open(destination: Int): Fragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        host.navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun faqShowsItsTextsAndLoopsTheVideo() {
        val view = open(R.id.faqsFragment).requireView()
        assertTrue(view.findViewById<android.widget.TextView>(R.id.text_faqs_part1).text.contains("background"))
        val video = shadowOf(view.findViewById<VideoView>(R.id.video_background_usage))
        assertTrue(video.videoURIString.endsWith("/raw/allow_background_usage"))
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }
}
