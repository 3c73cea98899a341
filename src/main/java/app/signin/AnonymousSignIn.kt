package app.signin

import app.common.AppUtils
import auth.AuthAccess
import authcallback.AuthResultCallback
import authuser.UserAuthResult
import callbacks.ActivityCallback
import com.google.android.gms.internal.firebase_auth_api.d_2
import com.google.android.gms.internal.firebase_auth_api.t_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import handlers.RemoteConfigHandler
import io.tellarel.applock.MainActivity
import listeners.SuccessListenerAdapter
import logging.Logs
import session.SessionHelper
import sessioncore.SessionTask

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
                val isUserAvailable = AuthAccess.firebaseAuth().f_3 != null
                if (isUserAvailable) {
                    // Attach the current user's id to the session store
                    val store = SessionHelper.store()
                    // The !! throws if a() returns null.
                    val userId = AuthAccess.firebaseAuth().a()!!
                    val core = store.core
                    core.workers.queue.submit(SessionTask(core, userId, 0))
                } else {
                    Logs.info("Trying to sign in anonymously.")
                    val auth: FirebaseAuth = AuthAccess.firebaseAuth()
                    val currentUser = auth.f_3
                    // The field is read again here. An existing anonymous user is reused through
                    // an already-completed task, and no new request is made.
                    val task: Task<*> = if (currentUser != null && currentUser.isAnonymous()) {
                        // Reuse the existing anonymous user
                        currentUser.isNewUser = false
                        Tasks.forResult(UserAuthResult(currentUser))
                    } else {
                        val api = auth.e
                        val app = auth.a
                        val callback = AuthResultCallback(auth)
                        val tenantId = auth.i
                        val request: t_2 = d_2(1, tenantId)
                        request.d(app)
                        request.e = callback
                        api.C(request)
                    }
                    // Both branches produce a Task, so the success and failure handlers are
                    // attached once for either path.
                    task.addOnSuccessListener(
                        SuccessListenerAdapter(ActivityCallback(activity, 4), 21)
                    ).addOnFailureListener(
                        RemoteConfigHandler(16)
                    )
                }
            }

            else -> {
                AppUtils.startRemoteConfigWithLimit(activity, true)
            }
        }
    }
}
