/*
 * Shared state and timing rules for a single MREC banner, guarded by lock and also written by
 * MrecAdListener. loadMrecAd gives up if ads are uninitialised, a load is in flight or a view
 * already exists. Otherwise it applies an exponential throttle from consecutiveFailures; when
 * throttled it schedules one delayed retry on the main handler. When not throttled it marks
 * loading, records the request time in prefs and builds an AdView with a new listener. hideMrecAd
 * detaches the view and destroys it once it is stale. prefs must be assigned before a load gets
 * past the throttle.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.edit
import app.common.AppUtils
import logging.Logs
import io.tellarel.applock.presentation.service.AppLockService
import kotlin.math.max
import kotlin.math.pow

object MrecAdManager {
    var mrecView: AdView? = null
    var loading = false
    var lastLoadRequestMillis = 0L
    var interacted = false
    var consecutiveFailures = 0
    var lastLoadSuccessMillis: Long = 0L
    lateinit var prefs: SharedPreferences
    var pendingLockScreen: String = "PIN"
    var pendingRetry: Runnable? = null
    val lock = Any()
    val mainHandler = Handler(Looper.getMainLooper())

    private const val BACKOFF_BASE = 3
    private const val MAX_BACKOFF_POWER = 3

    fun isReloadNeeded(): Boolean {
        val elapsed = synchronized(lock) { System.currentTimeMillis() - lastLoadSuccessMillis }
        // True when the last success is over 50 minutes old or lies in the future; the initial 0
        // therefore always yields true.
        return !(elapsed in 0L..(50 * 60_000L))
    }

    fun loadMrecAd(service: AppLockService, adSize: AdSize) {
        synchronized(lock) {
            if (!ConsentHelper.initialized) {
                Logs.logger.warn("AdMob is not initialized yet.")
                return
            }
            if (loading) {
                return
            }
            if (mrecView != null) {
                Logs.logger.warn("MREC ad is already loaded.")
                return
            }

            // Wait in minutes is 3 to the power of the failure count, capped at power 3: 0
            // failures give 1, 1 gives 3, 2 gives 9, and 3 or more give 27.
            val throttleMillis =
                BACKOFF_BASE.toDouble().pow(consecutiveFailures.coerceAtMost(MAX_BACKOFF_POWER))
                    .toLong() * 60_000
            val elapsed = System.currentTimeMillis() - lastLoadRequestMillis
            // A negative elapsed time, from a clock moved backwards, waives the wait entirely.
            val remaining = if (elapsed < 0) 0L else max(0L, throttleMillis - elapsed)

            if (remaining != 0L) {
                // Only one retry is ever queued; when it fires it re-enters loadMrecAd and repeats
                // every check.
                if (pendingRetry == null) {
                    val retry = Runnable { loadMrecAd(service, adSize) }
                    pendingRetry = retry
                    mainHandler.postDelayed(retry, remaining)
                }
                return
            }

            // A load that goes ahead cancels any queued retry so it cannot fire a second load.
            pendingRetry?.let {
                mainHandler.removeCallbacks(it)
                pendingRetry = null
            }

            loading = true
            lastLoadRequestMillis = System.currentTimeMillis()
            prefs.edit { putLong("LAST_MREC_AD_LOAD_REQUEST_MILLIS", lastLoadRequestMillis) }
        }

        val adView = AdView(service).apply {
            setAdSize(adSize)
            setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            setAdListener(MrecAdListener())
        }
        mrecView = adView
        adView.loadAd(AdRequest.Builder().build())
        AppUtils.sendAnalyticsEvent("mrec_load", null)
    }

    fun hideMrecAd() {
        val viewToRemove: AdView?
        val shouldDestroy: Boolean
        val lastRequestElapsed: Long
        val timeSinceLastSuccess: Long

        synchronized(lock) {
            lastRequestElapsed = System.currentTimeMillis() - lastLoadRequestMillis
            // A hide request is ignored while a load started less than a minute ago is still in
            // flight.
            if (loading && lastRequestElapsed < 60_000) return

            timeSinceLastSuccess = System.currentTimeMillis() - lastLoadSuccessMillis
            // A fresh view that no one has interacted with is only detached and kept for reuse; a
            // stale one is also cleared and destroyed.
            val isStale = timeSinceLastSuccess !in 0..(50 * 60_000L) || interacted
            shouldDestroy = isStale
            viewToRemove = mrecView
            if (isStale) mrecView = null
        }

        viewToRemove?.apply {
            if (shouldDestroy) destroy()
            (parent as? ViewGroup)?.removeView(this)
        }
    }
}
