package app.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on home closes the app rather than going back to the unlock screen. */
class HomeBackCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The callback is enabled from construction, so every back press while it is registered
        // ends the activity.
        fragment.requireActivity().finish()
    }
}
