/*
 * Runs one of two startup jobs picked by kind. Kind 0 attaches the collected keys, and a user id
 * if one arrives within the timeout, through the crash-reporting calls. Any other kind starts the
 * ads SDK through BackgroundTask2 kind 2. In both jobs an Exception is logged through Timber
 * rather than thrown.
 */
package app.lock

import android.content.Context
import android.webkit.WebView

import com.google.android.gms.internal.ads.nv0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

import app.ads.ConsentHelper as AdsInitState

class StartupTask(private val kind: Int, private val context: Context) {

	suspend fun run(): Any? = when (kind) {
		0 -> {
			try {
				val sharedPreferences = context
					.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
				val crashlytics = af.b_2.T()
				// Collects the custom crash keys from the preferences and the context
				val keysBlock = a4.f_2(9, sharedPreferences, context)
				val keyValueBuilder = q9.f_2()
				keysBlock.invoke(keyValueBuilder)
				val keys = keyValueBuilder.a.a
				val core = crashlytics.a
				// Keys are submitted only when the collected set is not empty.
				if (!keys.isEmpty()) {
					core.o.a.a(ba.c_2(26, core, keys))
				}
				// Waits at most 1.5 s for the user id
				val uid = withTimeoutOrNull(
					1500L,
					nv0(2, null, 1) as suspend CoroutineScope.() -> String?
				)
				// A null or empty uid, which includes a timeout, leaves the user id unset and only
				// logs that fact.
				if (!uid.isNullOrEmpty()) {
					val userCore = af.b_2.T().a
					userCore.o.a.a(u9.m_2(userCore, uid, 0))
				} else {
					Timber.i("Crashlytics user id not set (no uid or timed out).")
				}
			} catch (e: Exception) {
				Timber.e(e, "Failed to set crashlytics keys.")
			}
			Unit
		}
		else -> {
			Timber.d("Initializing AdMob...")
			try {
				// The throwaway WebView is built on the caller's thread, outside the IO block. Ads
				// initialization then runs on Dispatchers.IO.
				WebView(context).destroy()
				withContext(Dispatchers.IO) {
					BackgroundTask2(2, context).run()
				}
			} catch (e: Exception) {
				Timber.e(
					e,
					"Failed to initialize Mobile Ads SDK."
				)
				// On failure, the shared initialized flag is reset while holding the lock on
				// AdsInitState, so other code that synchronizes on the same object sees false.
				synchronized(AdsInitState) {
					AdsInitState.initialized = false
				}
			}
			Unit
		}
	}
}
