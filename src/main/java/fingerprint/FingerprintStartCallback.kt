package fingerprint

import app.bridge.CompositeAdapter
import app.common.AppUtils
import auth.AuthCallback
import io.tellarel.applock.presentation.fragments.UnlockAppFragment

/**
 * Fingerprint result on the app's own unlock screen: a match opens the app and a failure shows its
 * message, as the biometric result does (CompositeAdapter).
 */
class FingerprintStartCallback(private val fragment: UnlockAppFragment) : AuthCallback {

    override fun onAuthSuccess(moduleTag: Int) {
        CompositeAdapter(fragment, 0).onComplete()
    }

    override fun onAuthError(reason: Int, fatal: Boolean, message: CharSequence?, moduleTag: Int) {
        if (!fragment.isAdded) return
        CompositeAdapter(fragment, 0).onMessage(AppUtils.getFingerprintErrorMessage(fragment.requireContext(), reason, message))
    }
}
