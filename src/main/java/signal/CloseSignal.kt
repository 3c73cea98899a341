package signal

import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity

/**
 * Closes the fingerprint screen that runs behind the lock overlay: finishes the current instance,
 * if any, without a transition. Kind 2 is the fingerprint screen, the only one used.
 */
class CloseSignal(val kind: Int) {

    /**
     * Synchronized on this instance only; separate instances don't exclude each other.
     */
    @Synchronized
    fun send() {
        // No instance, nothing to close.
        val activity = FingerprintActivity.instance ?: return
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
