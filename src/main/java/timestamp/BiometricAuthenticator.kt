package timestamp

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.lock.Callback
import io.tellarel.applock.R

/** Biometric authentication through androidx.biometric's prompt; the result goes to [Callback]. */
object BiometricAuthenticator {

    @JvmStatic
    fun authenticate(activity: FragmentActivity, callback: Callback) {
        // The callbacks run on the main thread, through the main executor.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback.onComplete()
                }

                // Errors include the cancel button. A single failed match is not overridden, so
                // the prompt stays open.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback.onMessage(errString.toString())
                }
            })
        // A negative button is required here, since device credentials are not allowed; build()
        // throws without it.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.app_name))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
        prompt.authenticate(info)
    }
}
