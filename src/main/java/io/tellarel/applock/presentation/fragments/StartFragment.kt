/*
 * Serves as the entry screen and only routes. It inflates an empty data-bound layout. Once the
 * view exists, it checks whether a pattern lock is stored in shared preferences and navigates to
 * unlocking if so, or to setting a lock otherwise. The lifecycle overrides other than onCreateView
 * and onViewCreated only call super.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AppIconBaseBinding
import io.tellarel.applock.R
import logging.Logs
import app.common.AppUtils

class StartFragment:
    Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // SET THE BINDING VARIABLES
        val startFragmentBinding =
            DataBindingUtil.inflate<AppIconBaseBinding>(inflater, R.layout.fragment_start, container, false)

        // RETURN THE ROOT VIEW OF THE START FRAGMENT
        return startFragmentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("StartFragment")

        val shared =
            requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        // Same preferences file that SettingsFragment uses.
        val pattern =
            shared.getString("PATTERN_LOCK_KEY", "")
        // A stored, non-empty pattern sends the user to unlock. A missing or empty value sends
        // them to create one.
        if (pattern!=null && pattern.isNotEmpty()) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_startFragment_to_unlockAppFragment, null)
        } else {
            Logs.logger.log("Navigating to SetLock Fragment.")
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_startFragment_to_setLockFragment, null)
        }
    }
}
