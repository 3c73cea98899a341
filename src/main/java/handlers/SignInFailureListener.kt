package handlers

import com.google.android.gms.tasks.OnFailureListener
import logging.Logs

/** Logs a failed anonymous sign-in; the next start tries again. */
class SignInFailureListener(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logs.error(e, "Failed to sign in anonymously.")
    }
}
