package app.ads

import a5.c_2
import a5.j
import a5.m_2
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.common.AppUtils
import app.lock.ui.TextViewUpdater
import bf.b_2

/**
 * Ad callbacks update MrecAdManager state under its lock; logging and view work happen outside it.
 */
class MrecAdListener : c_2() {

    override fun f() {
        synchronized(MrecAdManager.lock) {
            b_2.a.javaClass
            // A success resets the backoff counter and marks the fresh ad as untouched.
            MrecAdManager.lastLoadSuccessMillis = System.currentTimeMillis()
            MrecAdManager.consecutiveFailures = 0
            MrecAdManager.loading = false
            MrecAdManager.interacted = false
        }
        AppUtils.sendAnalyticsEvent("mrec_load_success", null)
    }

    override fun c(adError: m_2) {
        // The view is captured under the lock but destroyed after it, keeping view calls out of
        // the critical section.
        var mrecViewToCleanup: j? = null
        val logEvent: String
        synchronized(MrecAdManager.lock) {
            adError.toString()
            b_2.a.javaClass
            MrecAdManager.loading = false
            MrecAdManager.consecutiveFailures++
            mrecViewToCleanup = MrecAdManager.mrecView
            // Cleared so loadMrecAd can request a new ad; it returns early while mrecView is set.
            MrecAdManager.mrecView = null

            // Network failures reset consecutiveFailures to 0, so connectivity loss never
            // lengthens the backoff.
            val isNetworkError = adError.b == 2 ||
                    (adError.c as String).contains("unable to resolve host", ignoreCase = true) ||
                    (adError.c as String).contains("no address associated with hostname", ignoreCase = true)
            // Codes 3 and 9 count as no fill and keep the incremented failure count.
            val isNoFillError = adError.b == 3 || adError.b == 9

            if (isNetworkError) {
                MrecAdManager.consecutiveFailures = 0
                logEvent = "mrec_load_failed_network"
            } else if (isNoFillError) {
                logEvent = "mrec_load_failed_no_fill"
            } else {
                b_2.a.a("MREC load failed: Other reason. Error: %s", adError.toString())
                logEvent = "mrec_load_failed"
            }
        }
        AppUtils.sendAnalyticsEvent(logEvent, null)
        mrecViewToCleanup?.a()
        (mrecViewToCleanup?.parent as? ViewGroup)?.removeView(mrecViewToCleanup)
    }

    override fun d() {
        synchronized(MrecAdManager.lock) {
            // Marks the ad as used, so hideMrecAd destroys it instead of keeping it for reuse.
            MrecAdManager.interacted = true
        }
        AppUtils.sendAnalyticsEvent("mrec_impression", null)
        b_2.a.javaClass
    }

    override fun b() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
        b_2.a.javaClass
    }

    override fun j() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
        b_2.a.javaClass
        val pendingLockScreen = MrecAdManager.pendingLockScreen
        // Posted to the main looper because the listener may not run on the UI thread.
        Handler(Looper.getMainLooper()).post(TextViewUpdater(1, pendingLockScreen))
    }

    override fun g() {
        synchronized(MrecAdManager.lock) {
            MrecAdManager.interacted = true
        }
        b_2.a.javaClass
    }
}
