/*
 * Reacts to typing in a password or search field on one of several screens, casting target to the
 * concrete type that kind selects. On each text change, kinds 0, 1, 4 and any other kind apart
 * from 2 and 3 vibrate that screen's passwordDisplay while ENABLE_UNLOCK_VIBRATION is on, which is
 * the default. Kinds 2 and 3 skip vibration and re-run the locked-apps or all-apps list filter
 * once the text has changed.
 */
package app.lock.ui

import android.text.Editable
import android.text.TextWatcher
import app.listeners.AllAppsFragment
import app.listeners.LockedAppsFragment
import app.common.AppUtils
import io.tellarel.applock.presentation.fragments.SetLockFragment
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import io.tellarel.applock.presentation.unlock.system.UnlockActivity

/**
 * Text watcher shared by several screens; [kind] tells which one [target] is.
 */
class LockTextWatcher(
    private val target: Any,
    private val kind: Int
) : TextWatcher {
    
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
    
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The cast must match kind: a target of any other type throws ClassCastException on the
        // first keystroke.
        when (kind) {
            0 -> {
                val overlay = target as LockOverlay
                if (overlay.prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    val displayView = overlay.binding.passwordDisplay
                    AppUtils.vibrateView(displayView, 3)
                }
            }

            1 -> {
                val activity = target as UnlockActivity
                val prefs = activity.prefs
                if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    val view = activity.binding.passwordDisplay
                    AppUtils.vibrateView(view, 3)
                }
            }

            // These are the search fields; their filtering is done in afterTextChanged so that it
            // sees the edited text.
            2, 3 -> {}

            4 -> {
                val fragment = target as SetLockFragment
                val prefs = fragment.prefs
                if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    val view = fragment.binding.passwordDisplay
                    AppUtils.vibrateView(view, 3)
                }
            }

            else -> {
                // Any kind not listed above, including negative values, is treated as an
                // UnlockAppFragment.
                val fragment = target as UnlockAppFragment
                val prefs = fragment.prefs
                if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    val displayView = fragment.binding.passwordDisplay
                    AppUtils.vibrateView(displayView, 3)
                }
            }
        }
    }
    
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Password screens react only in onTextChanged, so nothing happens after the change
            // for them or for unknown kinds.
            0, 1 -> {}
            2 -> {
                (target as LockedAppsFragment).filterLockedApps()
            }

            3 -> {
                (target as AllAppsFragment).filterApps()
            }

            else -> {}
        }
    }
}
