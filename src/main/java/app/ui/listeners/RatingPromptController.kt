package app.ui.listeners

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RatingBar
import androidx.appcompat.view.ContextThemeWrapper
import io.tellarel.applock.R

/**
 * The rating window, shown over other apps after an unlock (AppUtils.maybeRequestRating). Its
 * buttons are DialogClickListener kinds 0 to 3 and its stars RatingBarListener.
 */
class RatingPromptController(val context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    val prefsEditor: SharedPreferences.Editor = prefs.edit()
    var view: View? = null
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun show() {
        val root = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
            .inflate(R.layout.window_rating, null)
        root.findViewById<View>(R.id.text_later).setOnClickListener(DialogClickListener(this, 0))
        root.findViewById<View>(R.id.text_no_thanks).setOnClickListener(DialogClickListener(this, 1))
        root.findViewById<View>(R.id.text_cancel).setOnClickListener(DialogClickListener(this, 2))
        root.findViewById<View>(R.id.text_submit).setOnClickListener(DialogClickListener(this, 3))
        val ratingBar = root.findViewById<RatingBar>(R.id.view_ratingbar)
        ratingBar.onRatingBarChangeListener = RatingBarListener(this, ratingBar)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            PixelFormat.TRANSLUCENT,
        )
        windowManager.addView(root, params)
        view = root
    }

    fun dismiss() {
        view?.let { windowManager.removeView(it) }
        view = null
    }

    /** One more "Later"; maybeRequestRating stops asking after four. */
    fun markRemindLater() {
        prefsEditor.putLong("RATING_LATER_ATTEMPTS", prefs.getLong("RATING_LATER_ATTEMPTS", 0L) + 1L).apply()
    }

    /**
     * Records a rating and lets the next prompt come `delayMillis` from now: the stored window time
     * is shifted back by the 60 h that maybeRequestRating waits after it.
     */
    fun scheduleNextPrompt(delayMillis: Long) {
        prefsEditor.putBoolean("RATED_APP", true)
            .putLong("RATING_ATTEMPTS", prefs.getLong("RATING_ATTEMPTS", 0L) + 1L)
            .putLong("LAST_RATING_WINDOW_EPOCHS", System.currentTimeMillis() + delayMillis - 216000000L)
            .apply()
    }
}
