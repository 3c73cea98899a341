package app.lock

import android.content.Context
import app.common.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.tellarel.applock.AppLockApplication
import kotlin.concurrent.read
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.SuccessListener
import logging.Logs
import report.UserSnapshot
import updates.UpdateInfo

/** Refreshes the user document `users/<uid>` in the background. */
object BackgroundRefresh {
    /**
     * Reads the stored document, then writes it over with the device, display, apps and settings
     * (DocumentCallback kind 1 keeps its creation time and counts the updates). Returns once the
     * write ends; before sign-in there is no uid and nothing is written.
     */
    suspend fun run(context: Context) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val app = context.applicationContext as AppLockApplication
        if (app.installedApps == null) app.loadInstalledApps().get()
        val apps = app.appsLock.read { ArrayList(app.installedApps.orEmpty()) }
        val userSnapshot = UserSnapshot(
            AppUtils.getInstallerPackage(context.packageManager), AppUtils.getDeviceInfo(),
            AppUtils.getScreenMetrics(context.resources), apps.size, apps.count { it.locked }, apps,
        )
        val settings = AppUtils.getSettingsSnapshot(context)
        val document = FirebaseFirestore.getInstance().collection("users").document(uid)
        suspendCancellableCoroutine { continuation ->
            document.get().addOnSuccessListener {
                DocumentCallback(this, userSnapshot, settings, document, SuccessListener(continuation), UpdateInfo(uid), 1).invoke(it)
            }.addOnFailureListener {
                AppUtils.sendAnalyticsEvent("userdoc_get_failure", null)
                Logs.error(it, "Failed to GET user document.")
                continuation.resume(false)
            }
        }
    }
}
