package app.lock.ui

import android.view.ViewTreeObserver

/** Password mode of the lock overlay: keeps the password field focused as the window lays out. */
class GlobalLayoutListener(private val overlay: LockOverlay) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val field = overlay.binding.editPassword
        if (field.isShown && !field.hasFocus()) field.requestFocus()
    }
}
