// Stands in for Reprint's MarshmallowReprintModule (com.github.ajalt.reprint, JitPack only, not served):
// fingerprint authentication over the platform FingerprintManager, with Reprint's failure reasons
// (ordinal + 1: 2 hardware unavailable, 4 sensor failed, 5 locked out, 6 timeout, 7 not recognized, 8 unknown).
package auth

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import fingerprint.FingerprintCancellation
import signal.CancelSignal

@Suppress("DEPRECATION")
class FingerprintModule(private val context: Context) : FingerprintCancellation.Module {

    private val manager: FingerprintManager?
        get() = context.getSystemService(FingerprintManager::class.java)

    override fun isHardwarePresent(): Boolean =
        try { manager?.isHardwareDetected == true } catch (e: SecurityException) { false }

    override fun hasFingerprintRegistered(): Boolean =
        try { manager?.hasEnrolledFingerprints() == true } catch (e: SecurityException) { false }

    fun authenticate(signal: CancellationSignal, callback: AuthCallback, restart: CancelSignal, restartCount: Int = 0) {
        val fingerprintManager = manager ?: return callback.onAuthError(2, true, null, TAG)
        fingerprintManager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                callback.onAuthSuccess(TAG)
            }

            override fun onAuthenticationFailed() {
                callback.onAuthError(7, false, null, TAG)
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                callback.onAuthError(4, false, helpString, TAG)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                val reason = when (errorCode) {
                    FingerprintManager.FINGERPRINT_ERROR_CANCELED -> return
                    FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE -> 2
                    FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS, FingerprintManager.FINGERPRINT_ERROR_NO_SPACE -> 4
                    FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> 5
                    FingerprintManager.FINGERPRINT_ERROR_TIMEOUT -> 6
                    else -> 8
                }
                if (restart.invoke(reason, restartCount) && !signal.isCanceled) {
                    authenticate(signal, callback, restart, restartCount + 1)
                } else {
                    callback.onAuthError(reason, true, errString, TAG)
                }
            }
        }, null)
    }

    companion object {
        const val TAG = 1
    }
}
