package io.tellarel.applock

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.common.AppUtils
import com.google.android.material.materialswitch.MaterialSwitch
import io.tellarel.applock.presentation.receiver.AdminReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each launcher variant is a component named under the package; its enabled setting is read
     * back from the package manager.
     */
    private fun aliasState(name: String) =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "io.tellarel.applock.$name"))

    @Test
    fun hideIconKeepsOnlyTheChosenAlias() {
        // Choosing 1 and then 0 also proves that switching back restores the default alias.
        for ((index, alias) in listOf(1 to "CalculatorLauncher", 0 to "DefaultLauncher")) {
            openScreen(R.id.settingsFragment).click(R.id.switch_hide_icon)
            ShadowDialog.getLatestDialog().findViewById<View>(listOf(R.id.icon0, R.id.icon1)[index]).performClick()
            idle()
            assertEquals(index, prefs.getInt("HIDE_APP_ICON_INDEX", -1))
            // Exactly one of the six aliases must be enabled after each choice.
            for (other in listOf("DefaultLauncher", "CalculatorLauncher", "CalendarLauncher", "ClockLauncher", "MusicLauncher", "WeatherLauncher"))
                assertEquals(other, if (other == alias) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(other))
        }
    }

    @Test
    fun recentsSwitchAndUninstallProtection() {
        val screen = openScreen(R.id.settingsFragment)
        screen.click(R.id.switch_recents)
        assertTrue(prefs.getBoolean("IS_RECENTS_SCREEN_LOCKED", false))
        screen.click(R.id.switch_uninstallation_protection)
        // Uninstall protection asks for confirmation first, then requests device admin for
        // AdminReceiver.
        confirm()
        val request = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        val admin = ComponentName(app, AdminReceiver::class.java)
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN))
        // With the receiver active as admin, a freshly opened screen must show the switch on and
        // hide the explanation.
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(admin)
        val view = openScreen(R.id.settingsFragment).requireView()
        assertTrue(view.findViewById<MaterialSwitch>(R.id.switch_uninstallation_protection).isChecked)
        assertEquals(View.GONE, view.findViewById<View>(R.id.text_uninstall_protection).visibility)
    }

    @Test
    fun eachRowReachesItsScreen() {
        AppUtils.startRemoteConfigWithLimit(app, true)
        val rows = mapOf(
            R.id.about_us to R.id.aboutFragment, R.id.remove_ads to R.id.paywallFragment, R.id.faqs to R.id.faqsFragment,
            R.id.themes to R.id.themesFragment, R.id.change_password to R.id.setLockFragment,
            R.id.change_recovery_question to R.id.setRecoveryQuestionFragment, R.id.biometric_settings to R.id.biometricSettingsFragment,
            R.id.lock_customization to R.id.customizationFragment, R.id.intruder_selfie to R.id.intruderSelfieFragment)
        val host = openScreen(R.id.settingsFragment).parentFragment as NavHostFragment
        // A lambda, because each navigation replaces the settings fragment; a saved reference
        // would point at the old one.
        val settings = { host.childFragmentManager.primaryNavigationFragment!! }
        // Every row a user sees names what it does in words, not only with its icon.
        val list = settings().requireView().findViewById<ViewGroup>(R.id.layout_scroll_view).getChildAt(0) as ViewGroup
        // Only visible rows are checked.
        for (row in (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.filter { it.isShown })
            assertTrue(app.resources.getResourceEntryName(row.id),
                (0 until row.childCount).map { row.getChildAt(it) }.any { it is TextView && it.isShown && it.text.isNotBlank() })
        for ((row, destination) in rows) {
            settings().click(row)
            assertEquals(destination, host.navController.currentDestination!!.id)
            // Popping back and idling gives each row a fresh settings screen.
            host.navController.popBackStack()
            idle()
        }
        val started = shadowOf(settings().requireActivity())
        for (row in listOf(R.id.follow_us, R.id.rate_us, R.id.share)) {
            settings().click(row)
            val intent = started.nextStartedActivity
            // The outside rows open either a chooser or a link naming the app.
            assertTrue(intent.action == Intent.ACTION_CHOOSER || intent.dataString!!.contains("tellarel"))
        }
    }

    @Test
    fun tryHideAppIconHighlightsItsRow() {
        val screen = openScreen(R.id.settingsFragment, "TRY_HIDE_APP_ICON")
        // Advancing 300 ms lets the delayed highlight run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(screen.requireView().findViewById<View>(R.id.hide_icon).background is ColorDrawable)
        // The extra is removed from the intent once used, so it acts only once.
        assertFalse(screen.requireActivity().intent.hasExtra("TRY_HIDE_APP_ICON"))
    }
}
