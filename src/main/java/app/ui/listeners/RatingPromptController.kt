package app.ui.listeners

import android.content.Context

/** The rating window. Only the signature AppUtils calls; issue 12 writes the body. */
class RatingPromptController(val context: Context) {
    fun show() {
    }
}
