package io.tellarel.applock

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.lock.store.LockedAppsStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import io.tellarel.applock.presentation.fragments.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Home from the launcher intent, unlocked with the stored PIN: the permission gate and locking apps in its tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication() as AppLockApplication
    private val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0)

    /**
     * Registers the package with a launcher activity so it is listed as an app.
     */
    private fun install(pkg: String, label: String) = shadowOf(app.packageManager).run {
        val main = ComponentName(pkg, "$pkg.Main")
        installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label } })
        addActivityIfNotPresent(main)
        addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun grant(overlay: Boolean, usage: Boolean) {
        ShadowSettings.setCanDrawOverlays(overlay)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
            app.packageName, if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    private fun home(): FragmentActivity {
        // Cleared so that a store from an earlier test does not carry its locked set over.
        LockedAppsStore.instance = null
        // Waits until the installed apps have loaded before Home opens.
        app.loadInstalledApps().get()
        // The stored PIN goes under PATTERN_LOCK_KEY. The same digits are typed below to pass the
        // lock screen.
        prefs.edit().putString("PASSWORD_TYPE", "4-PIN").putString("PATTERN_LOCK_KEY", "1234").commit()
        val activity = SetLockUnlockTest.start()
        SetLockUnlockTest.pressKeys(activity, "1234")
        return activity
    }

    private fun page(activity: FragmentActivity, page: Int): View? {
        // Home is the nav host's first child fragment. Its tab pages are tagged "f" followed by
        // the page number.
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments[0] as HomeFragment
        return home.childFragmentManager.findFragmentByTag("f$page")?.view
    }

    /** Opens the tab and waits (its list is diffed in the background) until its rows show [names]; returns the rows. */
    private fun shows(activity: FragmentActivity, page: Int, vararg names: String): List<View> {
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(page)!!.select()
        var rows = emptyList<View>()
        repeat(50) {
            // Up to 50 rounds of 50 ms idle and 20 ms sleep. The last rows are asserted even if
            // they never matched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val list = page(activity, page)?.findViewById<RecyclerView>(R.id.recycler_view_apps)
            rows = if (list == null) emptyList() else (0 until list.childCount).map { list.getChildAt(it) }
            if (names(rows) == names.toList()) return rows
            Thread.sleep(20)
        }
        assertEquals(names.toList(), names(rows))
        return rows
    }

    /** Each row's name, marked " (locked)" where it shows the closed lock. */
    private fun names(rows: List<View>) = rows.map {
        // The lock state is read from the drawable resource the icon was created from.
        val icon = shadowOf(it.findViewById<ImageView>(R.id.image_lock_icon).drawable).createdFromResId
        it.findViewById<TextView>(R.id.text_name).text.toString() + if (icon == R.drawable.icon_closed_lock) " (locked)" else ""
    }

    private fun locked() = prefs.getStringSet("LOCKED_APPS_SET", emptySet())!!

    @Test
    fun withoutPermissionsTheDialogOpensTheirSettings() {
        grant(overlay = false, usage = false)
        val activity = home()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.button_display_over_apps)!!.performClick()
        // Each button starts the matching system settings screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        dialog.findViewById<View>(R.id.button_usage_access)!!.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        grant(overlay = true, usage = false)
        activity.recreate()
        SetLockUnlockTest.idle()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        val overlay = again.findViewById<TextView>(R.id.button_display_over_apps)!!
        // Once overlay is granted, its button reads as permitted and is disabled, while usage
        // access stays tappable.
        assertEquals(app.getString(R.string.permitted), overlay.text)
        assertFalse(overlay.isEnabled)
        assertTrue(again.findViewById<View>(R.id.button_usage_access)!!.isEnabled)
    }

    @Test
    fun tabsListAppsAndTapsLockAndUnlockThem() {
        install("com.example.beta", "Beta")
        install("com.example.alpha", "alpha")
        install("com.android.settings", "Settings")
        grant(overlay = true, usage = true)
        val activity = home()
        // Settings is already locked before any tap. Rows sort by label ignoring case, so alpha
        // comes before Beta.
        val all = shows(activity, 0, "alpha", "Beta", "Settings (locked)")
        assertEquals(setOf("com.android.settings"), locked())

        all[0].performClick()
        assertEquals(setOf("com.android.settings", "com.example.alpha"), locked())
        shows(activity, 0, "alpha (locked)", "Beta", "Settings (locked)")
        // Tab 1 lists only locked apps, and tapping a row there unlocks it.
        shows(activity, 1, "alpha (locked)", "Settings (locked)")[0].performClick()
        assertEquals(setOf("com.android.settings"), locked())
        shows(activity, 1, "Settings (locked)")

        shows(activity, 0, "alpha", "Beta", "Settings (locked)")
        // The search ignores case: "BE" matches Beta only.
        page(activity, 0)!!.findViewById<TextInputLayout>(R.id.text_field_search).editText!!.setText("BE")
        shows(activity, 0, "Beta")
    }

    @Test
    fun unlockingSettingsAsksFirst() {
        install("com.android.settings", "Settings")
        grant(overlay = true, usage = true)
        val activity = home()
        // Unlocking Settings asks first and leaves the locked set unchanged until answered.
        shows(activity, 0, "Settings (locked)")[0].performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.prevent_unlock_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(setOf("com.android.settings"), locked())
        // The negative button goes ahead with the unlock.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        SetLockUnlockTest.idle()
        assertEquals(emptySet<String>(), locked())
    }

    @Test
    fun anAppInstalledWhileRunningShowsInBothTabsOnceItsPromptLockedIt() {
        grant(overlay = true, usage = true)
        // Turns on the prompt shown for newly installed apps.
        prefs.edit().putBoolean("ASK_TO_LOCK_NEW_APP", true).commit()
        val activity = home()
        install("com.example.gamma", "Gamma")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamma")))
        SetLockUnlockTest.idle()
        // The prompt is added as a window and is the newest view on the window manager.
        val prompt = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.last()
        prompt.findViewById<View>(R.id.button_lock).performClick()
        assertEquals(setOf("com.example.gamma"), locked())
        // Waits up to five seconds for the installed list to include the new package.
        repeat(100) { if (app.installedApps!!.none { it.packageName == "com.example.gamma" }) Thread.sleep(50) }
        shows(activity, 1, "Gamma (locked)")
        shows(activity, 0, "Gamma (locked)")
    }

    @Test
    fun laterVisitsShowTheSettingsHintThenTheIntruderReminder() {
        grant(overlay = true, usage = true)
        val activity = home()
        activity.recreate()
        SetLockUnlockTest.idle()
        // The first recreate shows the settings hint once and records that it did.
        assertTrue(prefs.getBoolean("SHOWN_GO_TO_SETTINGS_TOAST", false))
        prefs.edit().putBoolean("PENDING_INTRUDER_REVIEW", true).commit()
        activity.recreate()
        SetLockUnlockTest.idle()
        // Found among the dialogs shown: past the version's end of support the update warning follows it.
        val dialog = ShadowDialog.getShownDialogs().map { it as AlertDialog }.last {
            it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == app.getString(R.string.intruder_detected_dialog_title)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        SetLockUnlockTest.idle()
        assertFalse(prefs.getBoolean("PENDING_INTRUDER_REVIEW", true))
    }

    @Test
    fun toolbarOpensSettings() {
        grant(overlay = true, usage = true)
        val activity = home()
        // Same as tapping the toolbar's settings item.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settingsFragment, 0)
        SetLockUnlockTest.idle()
        assertTrue(prefs.getBoolean("SHOWN_GO_TO_SETTINGS_TOAST", false))
        // Past the version's end of support the toolbar shows the update dialog instead.
        if (System.currentTimeMillis() <= 1811788199000L) assertEquals(R.id.settingsFragment, SetLockUnlockTest.destination(activity))
    }
}
