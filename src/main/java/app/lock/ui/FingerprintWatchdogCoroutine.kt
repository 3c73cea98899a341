/*
 * Keeps bringing up either the fingerprint unlock screen or the selfie helper screen for a locked
 * package while the lock overlay stays busy. A kind of 0 takes the fingerprint loop and any other
 * value takes the selfie loop. Each loop starts the activity from the overlay's service on the IO
 * dispatcher, waits, and then stops once the activity's static resumed flag is set or the
 * overlay's isBusy flag is cleared. The selfie loop calls the capture helper in every outcome
 * except when the overlay stops being busy first.
 */
package app.lock.ui

import android.content.Intent
import logging.Logs
import app.common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.normal.SelfieHelperActivity

class FingerprintWatchdogCoroutine(
    private val lock: LockOverlay,
    private val packageName: String,
    private val kind: Int
) {
    
    suspend fun run() {
        if (kind == 0) {
            watchFingerprint()
        } else {
            watchSelfie()
        }
    }
    
    /**
     * Starts [FingerprintActivity] up to three times while the overlay is open and the activity is
     * not showing.
     */
    private suspend fun watchFingerprint() {
        val isBusy = lock.isBusy
        val service = lock.service
        val packageName = packageName

        // Attempts run from 1 to 3, so there are at most three starts, and the warning is logged
        // only for retries 2 and 3.
        var attempts = 1
        while (attempts < 4) {
            if (attempts > 1) {
                Logs.warn("Fingerprint activity is not showing. Attempt: $attempts. Trying to start it.")
            }

            // A failed start is logged and is still followed by the wait and the checks, so it
            // uses up one of the three attempts.
            try {
                val intent = Intent(service, FingerprintActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("PACKAGE_NAME", packageName)
                }

                withContext(Dispatchers.IO) {
                    lock.service.startActivity(intent)
                }
            } catch (e2: Exception) {
                Logs.error(e2, "Failed to start FingerprintActivity from observeFingerprintActivity.")
            }

            // The 800 ms wait gives the activity time to resume before its flag is read, so three
            // tries take about 2.4 s at most.
            delay(800)

            if (FingerprintActivity.resumed.get()) {
                return
            }

            // Stops retrying once the overlay is no longer busy, for example after it was closed.
            if (!isBusy.get()) {
                return
            }

            attempts++
        }
    }

    /**
     * Starts [SelfieHelperActivity] up to three times while the overlay is open and the activity is
     * not showing, then calls [AppUtils.captureIntruderSelfie].
     */
    private suspend fun watchSelfie() {
        val isBusy = lock.isBusy
        val service = lock.service
        val packageName = packageName

        var attempts = 1
        while (attempts < 4) {
            if (attempts > 1) {
                Logs.warn("Selfie Helper activity is not showing. Attempt: $attempts. Trying to start it.")
            }

            // This start is not wrapped in a try, so an exception from startActivity propagates
            // out of run() and no selfie is taken. No PACKAGE_NAME extra is added here; the
            // package name goes to captureIntruderSelfie instead.
            val intent = Intent(service, SelfieHelperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            withContext(Dispatchers.IO) {
                lock.service.startActivity(intent)
            }

            // The wait is shorter than the fingerprint loop's, so three tries take about 0.9 s
            // before the fallback capture.
            delay(300)

            if (SelfieHelperActivity.resumed.get()) {
                AppUtils.captureIntruderSelfie(service, packageName)
                return
            }

            if (!isBusy.get()) {
                return
            }

            attempts++
        }

        // Reached after three starts that never resumed while the overlay stayed busy, so the
        // capture is attempted anyway.
        Logs.warn("Taking intruder selfie after exhausting all attempts.")
        AppUtils.captureIntruderSelfie(service, packageName)
    }
}
