/*
 * Acts as a one-argument function whose behaviour depends on kind, with up to six captured values
 * cast per branch. Kind 0 runs when a file result arrives: it cancels a pending deferred runnable
 * on a handler, saves an intruder record for a package and path, then signals completion. Any
 * other kind merges a fetched user document with a fresh UserSnapshot and writes the result back
 * to the same Firestore DocumentReference, passing completion to a ListenerAdapter. Callers must
 * place values in exactly these positions; a mismatch throws ClassCastException.
 */
package app.lock

import android.content.Context
import android.os.Handler
import callbacks.ListenerAdapter
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import java.io.File
import java.util.LinkedHashMap
import java.util.Objects
import listeners.SuccessListener
import logging.Logs
import report.UserSnapshot
import updates.UpdateInfo
import app.common.AppUtils

class DocumentCallback(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val kind: Int) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(input: Any?): Unit {
        when (kind) {
            // Removing the deferred runnable from the handler first stops it from also firing once
            // the file has arrived.
            0 -> {
                (first as Handler).removeCallbacks(second as DeferredRunnable)
                val context = third as Context
                val packageName = fourth as String
                val filePath = fifth as String
                val callback = sixth as CompletionCallback
                val file = input as File
                file.absolutePath
                AppUtils.saveIntruderRecord(context, packageName, filePath)
                callback.complete()
            }
            else -> {
                (first as BackgroundRefresh)
                val userSnapshot = second as UserSnapshot
                val document = fourth as DocumentReference
                val successListener = fifth as SuccessListener
                val updateInfo = sixth as UpdateInfo
                // The snapshot may be null; then the defaults stand: creation time is now, the
                // count is 1 and the installer comes from the current snapshot.
                val snapshot = input as DocumentSnapshot?
                val currentTimeMillis = System.currentTimeMillis()
                var creationEpochs = currentTimeMillis
                var updatesCount = 1L
                var installerPackage = userSnapshot.installerPackage
                if (snapshot != null) {
                    val record = snapshot.data
                    if (record != null) {
                        // Field map of the stored user document
                        val data: Map<String, Any?>? = record
                        if (data != null) {
                            try {
                                // If creationEpochs is missing or not a Long, the cast throws and
                                // the outer catch logs the document as corrupted, skipping the
                                // count and installer reads so they keep their defaults.
                                creationEpochs = data["creationEpochs"] as Long
                                try {
                                    // Example: a stored count of 4 is written as 5; a missing or
                                    // non-Long value leaves the default 1 and logs an error.
                                    updatesCount = (data["updatesCount"] as Long) + 1L
                                } catch (e: Exception) {
                                    Logs.logger.logError("Failed to get updates count from user document.")
                                }
                                try {
                                    val storedInstaller = data["installerPackage"] as String
                                    // The stored installer replaces the current one only when it
                                    // is non-empty and not "Unknown" or "Error".
                                    if (storedInstaller.length > 0 && storedInstaller != "Unknown" && storedInstaller != "Error") {
                                        installerPackage = storedInstaller
                                    }
                                } catch (e: Exception) {
                                    Logs.logger.logError("Failed to get installer package from user document.")
                                }
                            } catch (e: Exception) {
                                Logs.logger.logException(e, "Corrupted user doc: " + data + ". ID: " + snapshot.id + ".")
                            }
                        }
                    }
                }
                val map = LinkedHashMap<String, Any?>()
                map["creationEpochs"] = creationEpochs
                map["installerPackage"] = installerPackage
                map["lastUpdateEpochs"] = currentTimeMillis
                map["updatesCount"] = updatesCount
                map["version"] = 62
                map["device"] = userSnapshot.device
                map["display"] = userSnapshot.display
                map["appsCount"] = userSnapshot.appsCount
                map["lockedAppsCount"] = userSnapshot.lockedAppsCount
                // Each app becomes a small map with the keys name, pkg and lock.
                map["apps"] = userSnapshot.apps.map { app ->
                    mapOf("name" to app.name, "pkg" to app.packageName, "lock" to app.locked)
                }
                // Extra fields from third are added last, so they override any key of the same
                // name set above.
                map.putAll(third as Map<String, Any?>)
                val record = snapshot!!.data
                Objects.toString(record)
                map.toString()
                // set without merge options replaces the stored document's fields with exactly
                // this map.
                document.set(map).addOnCompleteListener(ListenerAdapter(snapshot, successListener, updateInfo, 5))
            }
        }
    }
}
