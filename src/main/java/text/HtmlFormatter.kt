package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML held by a string resource into styled text with clickable links. */
object HtmlFormatter {
    /**
     * Legacy mode puts blank lines between block elements such as paragraphs.
     */
    @JvmStatic
    fun format(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
