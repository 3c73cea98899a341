package io.tellarel.applock

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/**
 * A getter, so every read fetches the shared preferences again.
 */
val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

/** Starts the app from its launcher intent (with the boolean extra [flag]), then goes to [destination] through the NavController. */
fun openScreen(destination: Int, flag: String? = null): Fragment {
    val activity = StartRoutingTest.launch()
    // The extra is added after launch, so only code that reads the intent later sees it.
    flag?.let { activity.intent.putExtra(it, true) }
    val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
    host.navController.navigate(destination)
    // Idles so the destination's view exists before the fragment is returned.
    idle()
    return host.childFragmentManager.primaryNavigationFragment!!
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Idles after each click so listeners and any dialog they open have finished.
 */
fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

fun confirm(button: Int = AlertDialog.BUTTON_POSITIVE) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    idle()
}

@RunWith(RobolectricTestRunner::class)
class CustomizationTest {

    @Test
    fun switchesWriteTheirKeys() {
        val screen = openScreen(R.id.customizationFragment)
        // These four switches write their keys without asking.
        listOf(R.id.switch_vibrate, R.id.switch_invisible_password, R.id.switch_randomize_pin, R.id.switch_lock_new_apps)
            .forEach { screen.click(it) }
        screen.click(R.id.switch_lock_uninstaller)
        // Locking the uninstaller and disabling app lock each wait for a confirmation.
        confirm()
        screen.click(R.id.switch_disable_applock)
        confirm()
        assertEquals(
            listOf(false, true, true, true, false, true),
            listOf("ENABLE_UNLOCK_VIBRATION", "HIDE_PATTERN_LINES", "RANDOMIZE_PIN", "ASK_TO_LOCK_NEW_APP",
                "LOCK_UNINSTALLER_APP", "APPLOCK_DISABLED").map { prefs.getBoolean(it, !it.startsWith("LOCK")) })
        // Turning app lock back on needs no confirmation.
        screen.click(R.id.switch_disable_applock)
        assertFalse(prefs.getBoolean("APPLOCK_DISABLED", true))
    }

    @Test
    fun relockDialogSavesOptionAndMode() {
        openScreen(R.id.customizationFragment).click(R.id.relock_time)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The relock dialog offers five options; the chosen option is stored as its index.
        assertEquals(5, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(3)
        // Checked selects the individual relock mode.
        dialog.findViewById<MaterialSwitch>(R.id.switch_relock_time_mode)!!.isChecked = true
        confirm()
        assertEquals(3, prefs.getInt("RELOCK_TIME_OPTION", 0))
        assertEquals("RELOCK_TIME_MODE_INDIVIDUAL", prefs.getString("RELOCK_TIME_MODE", null))
    }

    @Test
    fun biometricSwitchesNeedHardware() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(
            RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
        // Without biometric hardware both switches stay off and hidden.
        biometrics.setCanAuthenticate(false)
        val none = openScreen(R.id.biometricSettingsFragment).requireView()
        listOf(R.id.switch_fingerprint, R.id.switch_biometric).forEach {
            val switch = none.findViewById<MaterialSwitch>(it)
            assertFalse(switch.isChecked || switch.isShown)
        }
        biometrics.setCanAuthenticate(true)
        // Turning on the biometric switch writes the fingerprint key as false.
        openScreen(R.id.biometricSettingsFragment).click(R.id.switch_biometric)
        assertEquals(listOf(true, false), listOf("IS_BIOMETRIC_LOCK_ACTIVE", "IS_FINGERPRINT_LOCK_ACTIVE").map { prefs.getBoolean(it, true) })
    }
}
