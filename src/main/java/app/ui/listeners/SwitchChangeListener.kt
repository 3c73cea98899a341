/*
 * Serves four different switches with one listener class: kind picks the branch, and owner is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException on the first
 * toggle. Branches 0, 2 and the default each store the new checked state as a boolean preference
 * with apply. Branch 2 and the default also show a toast for the new state and ask AppUtils to
 * refresh in the background. Branch 1 only forwards the event to the chip's H when it is non-null.
 */
package app.ui.listeners

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.H
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SetRecoveryQuestionFragment
import io.tellarel.applock.presentation.fragments.SettingsFragment
import logging.Logs
import settings.NewAppLockSettings
import app.common.AppUtils

class SwitchChangeListener(
    val owner: Any,
    val kind: Int,
    ) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val provider = owner as NewAppLockSettings
                Logs.info("LockNewApp switch state changed to: %s", isChecked)
                provider.edit.putBoolean("ASK_TO_LOCK_NEW_APP", isChecked).apply()
            }
            1 -> {
                val provider = owner as Chip
                // The original buttonView and isChecked are passed through unchanged.
                provider.H?.onCheckedChanged(buttonView, isChecked)
            }
            2 -> {
                val provider = owner as SetRecoveryQuestionFragment
                Logs.info("Switching secret answer disable state to %b.", isChecked)
                provider.prefsEditor.putBoolean("SECRET_ANSWER_DISABLED", isChecked).apply()
                // A checked switch means the secret answer is disabled, so its input is hidden; an
                // unchecked switch shows it again.
                if (isChecked) {
                    provider.binding.textSecretAnswer.visibility = View.GONE
                    AppUtils.showShortToast(provider.requireContext(), provider.getString(R.string.secret_answer_disabled_toast))
                } else {
                    provider.binding.textSecretAnswer.visibility = View.VISIBLE
                    AppUtils.showShortToast(provider.requireContext(), provider.getString(R.string.secret_answer_enabled_toast))
                }
                // apply updates the in-memory preferences at once, so a refresh that reads the
                // same SharedPreferences sees the value just written.
                AppUtils.refreshInBackground(provider.requireContext().applicationContext)
            }
            else -> {
                val provider = owner as SettingsFragment
                Logs.info("Switching recents screen lock to %b.", isChecked)
                // Unlike branch 2, the refresh here is started before the toast, and each state
                // gets its own toast text.
                provider.editor.putBoolean("IS_RECENTS_SCREEN_LOCKED", isChecked).apply()
                AppUtils.refreshInBackground(provider.requireContext().applicationContext)
                if (isChecked) {
                    AppUtils.showShortToast(provider.requireContext(), provider.getString(R.string.recent_apps_locked_toast))
                } else {
                    AppUtils.showShortToast(provider.requireContext(), provider.getString(R.string.recent_apps_unlocked_toast))
                }
            }
        }
    }
}
