/*
 * Runs once, after the settings layout is first laid out. It unregisters itself, then posts a
 * DispatchRunnable to the scroll view so the runnable executes after the current layout pass.
 */
package app.listeners

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.DispatchRunnable
import io.tellarel.applock.presentation.fragments.SettingsFragment

class SettingsLayoutListener(
    val layout: ConstraintLayout,
    val fragment: SettingsFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding.settingsScrollView.post(DispatchRunnable(12, fragment, layout))
    }
}
