package io.tellarel.applock

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class RecoveryNewAppTest {

    @Test
    fun recoveryQuestionAndAnswerAreSaved() {
        val screen = openScreen(R.id.setRecoveryQuestionFragment)
        // Saving with no question chosen stores nothing.
        screen.click(R.id.button_save)
        assertEquals(-1, prefs.getInt("RECOVERY_QUESTION_INDEX", -1))
        screen.requireView().findViewById<AutoCompleteTextView>(R.id.text_recovery_question).run {
            // The list selection only applies to a dropdown that is shown and laid out, hence
            // showDropDown and idle first.
            showDropDown(); idle(); listSelection = 2; performCompletion()
        }
        // Surrounding spaces are trimmed before the answer is stored.
        screen.requireView().findViewById<EditText>(R.id.answer_input_editText).setText(" Rex ")
        screen.click(R.id.button_save)
        assertEquals(2, prefs.getInt("RECOVERY_QUESTION_INDEX", -1))
        assertEquals("Rex", prefs.getString("RECOVERY_ANSWER", null))
    }

    @Test
    fun newAppPromptsWhenAsked() {
        val app = RuntimeEnvironment.getApplication()
        prefs.edit().putBoolean("ASK_TO_LOCK_NEW_APP", true).commit()
        // The new-app prompt is drawn as an overlay window, which needs this permission.
        ShadowSettings.setCanDrawOverlays(true)
        // The package is installed before its broadcast, in the same order a device sends them.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.notes" })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")))
        idle()
        val window = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.single()
        // Turning off the switch in the prompt stops further prompts.
        window.findViewById<MaterialSwitch>(R.id.switch_lock_new_apps).performClick()
        assertFalse(prefs.getBoolean("ASK_TO_LOCK_NEW_APP", true))
    }
}
