/*
 * Handles MREC AdView events by updating MrecAdManager's shared fields under its lock, then sends
 * the analytics event outside the lock. A successful load clears the failure count and the loading
 * flag and records the success time. A failed load also clears loading, but it raises the failure
 * count that drives the manager's backoff and detaches the view from the manager before destroying
 * it. Impressions, opens, clicks and closes set interacted, which makes hideMrecAd treat the view
 * as stale.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.common.AppUtils
import app.lock.ui.TextViewUpdater
import logging.Logs

class MrecAdListener : AdListener() {

    override fun onAdLoaded() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.lastLoadSuccessMillis = System.currentTimeMillis()
            MrecAdManager.consecutiveFailures = 0
            MrecAdManager.loading = false
            MrecAdManager.interacted = false
        }
        AppUtils.sendAnalyticsEvent("mrec_load_success", null)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        var mrecViewToCleanup: AdView? = null
        val logEvent: String
        synchronized(MrecAdManager.lock) {
            MrecAdManager.loading = false
            MrecAdManager.consecutiveFailures++
            mrecViewToCleanup = MrecAdManager.mrecView
            // Clearing mrecView under the lock lets the next loadMrecAd build a fresh view; the
            // destroy itself happens after the lock is released.
            MrecAdManager.mrecView = null

            // Network errors are code 2 or either host-resolution message, matched
            // case-insensitively.
            val isNetworkError = adError.code == 2 ||
                    adError.message.contains("unable to resolve host", ignoreCase = true) ||
                    adError.message.contains("no address associated with hostname", ignoreCase = true)
            // Codes 3 and 9 keep the increment made above, so repeated no-fill failures lengthen
            // the throttle.
            val isNoFillError = adError.code == 3 || adError.code == 9

            if (isNetworkError) {
                // Network errors do not grow the backoff: after two no-fill failures the wait
                // would be 9 minutes, but this reset brings the next wait back to 1 minute.
                MrecAdManager.consecutiveFailures = 0
                logEvent = "mrec_load_failed_network"
            } else if (isNoFillError) {
                logEvent = "mrec_load_failed_no_fill"
            } else {
                Logs.logger.error("MREC load failed: Other reason. Error: %s", adError.toString())
                logEvent = "mrec_load_failed"
            }
        }
        AppUtils.sendAnalyticsEvent(logEvent, null)
        // The view is destroyed first, then removed from its parent if it is attached to one.
        mrecViewToCleanup?.destroy()
        (mrecViewToCleanup?.parent as? ViewGroup)?.removeView(mrecViewToCleanup)
    }

    override fun onAdImpression() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
        AppUtils.sendAnalyticsEvent("mrec_impression", null)
    }

    override fun onAdOpened() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
    }

    override fun onAdClicked() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
        val pendingLockScreen = MrecAdManager.pendingLockScreen
        // Posting to the main looper makes the update run on the main thread, whatever thread
        // delivered the click.
        Handler(Looper.getMainLooper()).post(TextViewUpdater(1, pendingLockScreen))
    }

    override fun onAdClosed() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
    }
}
