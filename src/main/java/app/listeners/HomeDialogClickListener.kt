/*
 * Handles button clicks on HomeFragment dialogs, chosen by action: 0 opens the intruder selfie
 * screen, 1 clears the two pending intruder flags, and any other value opens the recovery question
 * screen. Both navigations first check that the current back stack destination is the home
 * fragment; otherwise they only log a warning.
 */
package app.listeners

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment
import logging.Logs

class HomeDialogClickListener(val fragment: HomeFragment, val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action == 0) {
            val logger = Logs.logger
            // Navigating with an action id from any other destination would not find that action,
            // and the navigation library throws in that case; that is why the destination is
            // checked first.
            val navController: NavController = NavHostFragment.findNavController(fragment)
            val currentEntry: NavBackStackEntry? = navController.currentBackStackEntry
            // Proceed only if the current destination is the HomeFragment
            if (currentEntry != null && currentEntry.destination.id == R.id.homeFragment) {
                navController.navigate(R.id.action_homeFragment_to_intruderSelfieFragment, null as Bundle?)
            } else {
                logger.w("Not navigating because the current destination is not HomeFragment.")
            }
        } else if (action == 1) {
            // Both keys are cleared and applied separately, so after this click neither a pending
            // review nor a pending notification is flagged.
            fragment.editor.putBoolean("PENDING_INTRUDER_REVIEW", false).apply()
            fragment.editor.putBoolean("PENDING_INTRUDER_NOTIFICATION", false).apply()
        } else {
            // Only this branch skips its work when the fragment is no longer added.
            if (fragment.isAdded) {
                val logger = Logs.logger
                val navController: NavController = NavHostFragment.findNavController(fragment)
                val currentEntry: NavBackStackEntry? = navController.currentBackStackEntry
                // Proceed only if the current destination is the HomeFragment
                if (currentEntry != null && currentEntry.destination.id == R.id.homeFragment) {
                    navController.navigate(R.id.action_homeFragment_to_setRecoveryQuestionFragment, null as Bundle?)
                } else {
                    logger.w("Not navigating because the current destination is not HomeFragment.")
                }
            }
        }
    }
}
