package app.listeners

import android.content.DialogInterface
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment

/**
 * action 0 opens intruder selfies, 1 clears both pending intruder flags, and any other value opens
 * recovery question setup.
 */
class HomeDialogClickListener(val fragment: HomeFragment, val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action == 0) {
            val logger: bf.a_2 = bf.b_2.a
            val navController: k2.z_2 = m6.a_2.g(fragment)
            // Both action ids belong to homeFragment, so when another destination is current the
            // navigation is skipped and only logged.
            val currentEntry: k2.w_2? = navController.b.f()
            // Proceed only if the current destination is the HomeFragment
            if (currentEntry != null && currentEntry.b.a == R.id.homeFragment) {
                navController.b(R.id.action_homeFragment_to_intruderSelfieFragment, null)
            } else {
                logger.g("Not navigating because the current destination is not HomeFragment.")
            }
        } else if (action == 1) {
            fragment.editor.putBoolean("PENDING_INTRUDER_REVIEW", false).apply()
            fragment.editor.putBoolean("PENDING_INTRUDER_NOTIFICATION", false).apply()
        } else {
            // Does nothing once the fragment is detached, since the lookup below needs the
            // fragment.
            if (fragment.isAdded) {
                val logger: bf.a_2 = bf.b_2.a
                val navController: k2.z_2 = m6.a_2.g(fragment)
                val currentEntry: k2.w_2? = navController.b.f()
                // Proceed only if the current destination is the HomeFragment
                if (currentEntry != null && currentEntry.b.a == R.id.homeFragment) {
                    navController.b(R.id.action_homeFragment_to_setRecoveryQuestionFragment, null)
                } else {
                    logger.g("Not navigating because the current destination is not HomeFragment.")
                }
            }
        }
    }
}
