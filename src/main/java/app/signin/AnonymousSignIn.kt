package app.signin

import app.common.AppUtils
import callbacks.ActivityCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import handlers.SignInFailureListener
import io.tellarel.applock.MainActivity
import listeners.SuccessListenerAdapter
import logging.Logs

class AnonymousSignIn(
    private val mode: Int,
    private val activity: MainActivity
) {
    /**
     * Mode 0 signs in or attaches the current user. Every other mode only refreshes the activity.
     */
    fun run() {
        when (mode) {
            0 -> {
                val isUserAvailable = FirebaseAuth.getInstance().currentUser != null
                if (isUserAvailable) {
                    // Attach the current user's id to the crash reports
                    // The !! throws if uid is null.
                    val userId = FirebaseAuth.getInstance().uid!!
                    FirebaseCrashlytics.getInstance().setUserId(userId)
                } else {
                    Logs.info("Trying to sign in anonymously.")
                    val auth: FirebaseAuth = FirebaseAuth.getInstance()
                    // An existing anonymous user is reused through an already-completed task, and
                    // no new request is made.
                    val task: Task<*> = auth.signInAnonymously()
                    // The success and failure handlers are attached to the sign-in task.
                    task.addOnSuccessListener(
                        SuccessListenerAdapter(ActivityCallback(activity, 4), 21)
                    ).addOnFailureListener(
                        SignInFailureListener(16)
                    )
                }
            }

            else -> {
                AppUtils.startRemoteConfigWithLimit(activity, true)
            }
        }
    }
}
