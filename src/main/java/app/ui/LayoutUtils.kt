package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.constraintlayout.widget.ConstraintLayout

/** Highlights a settings row: a short flash of colour behind it, then its own background again. */
object LayoutUtils {
    @JvmStatic
    fun refresh(layout: ConstraintLayout) {
        val background = layout.background
        layout.background = ColorDrawable(Color.argb(64, 0, 150, 136))
        layout.postDelayed({ layout.background = background }, 1500L)
    }
}
