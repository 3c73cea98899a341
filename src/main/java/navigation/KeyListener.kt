package navigation

import android.view.KeyEvent
import android.view.View
import app.background.StartupCoroutine
import app.lock.ui.LockOverlay
import kotlinx.coroutines.launch

/** Back on the lock overlay ([kind] 2): goes to the home screen, then closes the overlay. */
class KeyListener(private val overlay: LockOverlay, private val kind: Int) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Other keys return false, so the view handles them.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            overlay.scope.launch { StartupCoroutine(overlay, 1).invoke(this) }
        }
        // Back is consumed on down and up but acts only on up, so one press acts once.
        return true
    }
}
