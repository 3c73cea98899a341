package handlers

import com.google.android.gms.tasks.OnFailureListener
import logging.Logs

/** Kind 16: the anonymous sign-in failed; the next start tries again. */
class RemoteConfigHandler(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logs.error(e, "Failed to sign in anonymously.")
    }
}
