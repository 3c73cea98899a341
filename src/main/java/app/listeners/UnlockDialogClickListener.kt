package app.listeners

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import logging.Logs
import model.AppEntry

/**
 * Submit button of the forgot-password dialog: the answer typed in [extra] (trimmed, case ignored)
 * is compared with the stored recovery answer; a match opens the app, anything else is refused.
 * With an [AppEntry] as [target] it is the "unlock" button of the keep-locked dialog instead.
 */
class UnlockDialogClickListener(private val target: Any, private val index: Int, private val extra: Any?) :
    DialogInterface.OnClickListener {

    constructor(app: AppEntry, position: Int, kind: Int, fragment: AllAppsFragment) : this(app, position, fragment)

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (target is AppEntry) {
            if (extra is AllAppsFragment) extra.toggleAppLock(target, index) else (extra as LockedAppsFragment).unlockApp(target, index)
            return
        }
        val fragment = target as UnlockAppFragment
        val answer = (extra as EditText).text.toString().trim()
        val savedAnswer = fragment.prefs.getString("RECOVERY_ANSWER", null)
        if (!fragment.isAdded) return
        if (index != -1 && savedAnswer != null && answer.equals(savedAnswer.trim(), ignoreCase = true)) {
            Logs.logger.info("Right recovery answer.")
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.unlockAppFragment) {
                navController.navigate(R.id.action_unlockAppFragment_to_homeFragment)
            }
        } else {
            Logs.logger.info("Wrong recovery answer.")
            Toast.makeText(fragment.requireContext(), R.string.wrong_recovery_answer, Toast.LENGTH_SHORT).show()
        }
    }
}
