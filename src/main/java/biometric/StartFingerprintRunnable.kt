package biometric

import app.bridge.CompositeAdapter
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import timestamp.BiometricAuthenticator

/** Starts the biometric prompt of the app's own unlock screen, with CompositeAdapter as its callback. */
class StartFingerprintRunnable(private val fragment: UnlockAppFragment) : Runnable {

    override fun run() {
        if (fragment.isAdded) {
            BiometricAuthenticator.authenticate(fragment.requireActivity(), CompositeAdapter(fragment, 0))
        }
    }
}
