package applock.overlay

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import io.tellarel.applock.presentation.fragments.UnlockAppFragment

/**
 * "Done" on the password field of an unlock screen: checks the typed password against [key].
 * The app's own unlock screen (UnlockAppFragment) is kind 1.
 */
class PasswordEditorActionListener(private val key: String, private val kind: Int, private val owner: Any) :
    TextView.OnEditorActionListener {

    constructor(key: String, fragment: UnlockAppFragment) : this(key, 1, fragment)

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        (owner as UnlockAppFragment).checkPassword("PASSWORD", key, textView.text.toString())
        return true
    }
}
