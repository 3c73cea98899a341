package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Lifts the overlay's forgot-password link above the navigation bar. */
class ForgotPasswordInsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {

    private var baseMargin = -1

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        if (baseMargin < 0) baseMargin = params.bottomMargin
        params.bottomMargin = baseMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.layoutParams = params
        return insets
    }
}
