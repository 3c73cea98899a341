package app.lock

import android.content.Context
import android.content.Intent
import app.common.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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
        val locked = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            .getStringSet("LOCKED_APPS_SET", emptySet()) ?: emptySet()
        val pm = context.packageManager
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { UserSnapshot.App(it.loadLabel(pm).toString(), it.activityInfo.packageName, it.activityInfo.packageName in locked) }
        val userSnapshot = UserSnapshot(
            AppUtils.getInstallerPackage(pm), AppUtils.getDeviceInfo(), AppUtils.getScreenMetrics(context.resources),
            apps.size, locked.size, apps,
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
