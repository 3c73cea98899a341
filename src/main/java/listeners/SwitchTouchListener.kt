package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Consumes every touch on a switch and clicks it on ACTION_UP, so only its click listener changes it. */
class SwitchTouchListener(val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) view.performClick()
        // Returning true even for down and move keeps the switch from toggling or dragging on its
        // own.
        return true
    }
}
