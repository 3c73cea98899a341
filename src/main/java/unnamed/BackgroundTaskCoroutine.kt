/*
 * Runs one of many small jobs, picked by an integer task id, and exposes itself as a two-argument
 * function so it can be cast to a suspend block with a receiver and launched. invoke calls create
 * to build a fresh instance, then runs invokeSuspend on it synchronously. invokeSuspend casts
 * firstArg and secondArg to whatever types its branch needs, so an id paired with the wrong
 * arguments fails with ClassCastException. The foreground-change branch (any id without its own
 * case) can launch a new instance with id 14 on the service scope. That id-14 branch then uses the
 * two private analytics helpers at the end of the class.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.billing.PurchaseHandler
import com.google.android.gms.internal.ads.ev0
import com.google.android.gms.internal.ads.fv0
import com.google.android.gms.internal.ads.hv0
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import io.tellarel.applock.presentation.fragments.ThemesFragment
import io.tellarel.applock.presentation.service.AppLockService
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.common.AppUtils
import logging.Logs

/**
 * taskId picks the branch in invokeSuspend. firstArg is var because create may replace it with the
 * value passed to invoke. secondArg is fixed at construction.
 */
class BackgroundTaskCoroutine(
    private val taskId: Int,
    var firstArg: Any?,
    val secondArg: Any?
) : Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves firstArg null, for ids whose firstArg is supplied later by create.
     */
    constructor(secondArg: Any?, taskId: Int) : this(taskId, null, secondArg)

    /**
     * Wraps a block as task 1. Once invoked with a scope, create puts that scope into firstArg, so
     * case 1 receives both the scope and the block.
     */
    constructor(block: Function2<*, *, *>) : this(1, null, block)

    /**
     * Ids 0, 5, 6, 12, 13 and 14 carry both arguments from construction, so they keep firstArg.
     * Every other id takes the invoke value as firstArg. For example,
     * BackgroundTaskCoroutine(block) invoked with a scope s becomes (1, s, block).
     */
    fun create(value: Any?, completion: Continuation<*>): BackgroundTaskCoroutine =
        when (taskId) {
            0, 5, 6, 12, 13, 14 -> BackgroundTaskCoroutine(taskId, firstArg, secondArg)
            else -> BackgroundTaskCoroutine(taskId, value, secondArg)
        }

    /**
     * Runs the branch to completion on the calling thread. It never suspends.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val result = create(value, completion).invokeSuspend(Unit)
        return when (taskId) {
            // Only these ids pass their branch result back to the caller. The rest report Unit, so
            // anything their branch returns is discarded.
            1, 3, 4, 9, 10, 13 -> result
            else -> Unit
        }
    }

    /**
     * Returns the branch result directly. The parameter is not read.
     */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun invokeSuspend(resultParam: Any?): Any? {
        val settingsPackage = "com.android.settings"
        // Starts as the settings package so the foreground-change branch can substitute it for one
        // specific package. Otherwise it is overwritten with the foreground package.
        var appPackage: String? = settingsPackage

        when (taskId) {
            0 -> {
                // case 0: intruder list - remove item at adapter position
                val adapter = secondArg as IntruderAdapter
                val intruders = adapter.items
                val holder = firstArg as IntruderViewHolder
                val pos = holder.bindingAdapterPosition
                // NO_POSITION is returned while the holder is detached or pending layout. Removing
                // at that index would throw, so it is skipped silently.
                if (pos != RecyclerView.NO_POSITION) {
                    if (pos >= 0 && pos < intruders.size) {
                        intruders.removeAt(pos)
                        adapter.notifyItemRemoved(pos)
                        // Rebinds the items from pos to the end so their positions shift down by
                        // one after the removal.
                        adapter.notifyItemRangeChanged(pos, intruders.size)
                    } else {
                        Logs.logger.warn("Invalid adapter position %d for intruders size %d", pos, intruders.size)
                    }
                }
                return Unit
            }

            1 -> {
                // case 1: run the block on the scope's dispatcher and wait for it, waiting again when interrupted
                val scope = firstArg as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val block = secondArg as suspend CoroutineScope.() -> Any?
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the block right here on the current thread, up to its first
                // suspension. The launch goes on GlobalScope, so the block is not a child of the
                // caller's scope.
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
                    try {
                        deferred.complete(block(this))
                    } catch (t: Throwable) {
                        deferred.completeExceptionally(t)
                    }
                }
                // If the waiting thread is interrupted, it loops and waits again. The loop exits
                // through the return once await succeeds, or falls out once the deferred
                // completes.
                while (!deferred.isCompleted) {
                    try {
                        // await rethrows whatever the block threw, because the launch above
                        // completes the deferred exceptionally.
                        return runBlocking(dispatcher) { deferred.await() }
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                return deferred.getCompleted()
            }

            2 -> {
                // case 2: add lifecycle observer, or cancel when the lifecycle is already destroyed
                val scope = firstArg as CoroutineScope
                val observer = secondArg as androidx.lifecycle.q_2
                val lifecycle = observer.a
                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so this check
                // fails only for DESTROYED. In that case the observer is never added and the
                // scope's context is cancelled instead.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(observer)
                } else {
                    scope.coroutineContext.cancel()
                }
                return Unit
            }

            3 -> {
                // case 3: remove the entry for the given query id from the ad quality data map
                val paramNew = (firstArg as hv0).r() as fv0
                Collections.unmodifiableMap((paramNew.b as hv0).A())
                val key = secondArg as String

                paramNew.b()
                (paramNew.b as hv0).D().remove(key)

                return paramNew.d() as hv0
            }

            4 -> {
                // case 4: put the ad quality data under its query id
                val paramNew = (firstArg as hv0).r() as fv0
                Collections.unmodifiableMap((paramNew.b as hv0).A())
                // The entry is stored under the key that C() returns from the value itself.
                val appsToAdd = secondArg as ev0
                val getter = appsToAdd.C()

                paramNew.b()
                (paramNew.b as hv0).D().put(getter, appsToAdd)

                return paramNew.d() as hv0
            }

            5 -> {
                // case 5: start activity on Context
                val context = firstArg as Context
                // Context.startActivity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK
                // on the intent, so that flag is the caller's responsibility.
                context.startActivity(secondArg as Intent)
                return Unit
            }

            6 -> {
                // case 6: Firebase analytics log
                val event = firstArg as String
                val params = secondArg as Bundle
                AppUtils.sendAnalyticsEvent(event, params)
                return Unit
            }

            7 -> {
                // case 7: run the block, interrupting the thread when the scope's job is cancelled
                val scope = firstArg as CoroutineScope
                val context = scope.coroutineContext
                @Suppress("UNCHECKED_CAST")
                val block = secondArg as () -> Any?
                try {
                    // Creates the interruption state object and registers it with the context's
                    // job before the block runs.
                    val threadState = fe.b2_2()
                    threadState.f = fe.e0_2.s(fe.e0_2.p(context), true, threadState)
                    val updater = fe.b2_2.F
                    // Spins until the state read is one the block may run under. State 0 is kept
                    // by a compare-and-set, retried if another thread changes it first. States 2
                    // and 3 also proceed. Any other state throws.
                    while (true) {
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                fe.b2_2.m(state)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            block()
                            return Unit
                        } finally {
                            // Always clears the registration after the block, whether it returns
                            // or throws. This stops a later cancellation from interrupting this
                            // thread once the block is done.
                            threadState.l()
                        }
                    }
                } catch (e: InterruptedException) {
                    // Converts a thread interrupt into coroutine cancellation and keeps the
                    // interrupt as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }

            8 -> {
                // case 8: initialize Firebase and App Check for the given Context
                val ctx = secondArg as AppLockApplication
                try {
                    z8.f_2.h(ctx)
                    val appCheck = z8.f_2.d().b(h9.e_2::class.java)
                    val dataCollectionEnabled = appCheck.a.j()
                    // Reads the data-collection flag before replacing the provider, then applies
                    // the saved value to the new setup.
                    appCheck.l = appCheck.a.b(l9.d_2::class.java) as g9.a_2
                    appCheck.f.f = dataCollectionEnabled
                    Logs.logger.info("Initialized Firebase AppCheck.")
                } catch (t: Throwable) {
                    // A failure here is only logged. The remote config fetch below still runs.
                    Logs.logger.warn(t, "Firebase init failed.")
                }
                val applicationContext = ctx.applicationContext
                // Passing true requests a forced refresh, with or without App Check.
                AppUtils.startRemoteConfigWithLimit(applicationContext, true)
                return Unit
            }

            9 -> {
                // case 9: true if the state holds data with a version not newer than the given one
                val paramNew = firstArg as o1.e1_2
                // Returns a Boolean, and invoke passes it back for id 9. For example, a state with
                // a of 3 compared with a given value of 5 yields true. If firstArg is any other
                // subtype, the result is false.
                return paramNew is o1.c_2 && paramNew.a <= (secondArg as o1.e1_2).a
            }

            10 -> {
                // case 10: true if all keys are migrated or any requested key is missing from the stored keys
                val map = (firstArg as s1.b_2).a()
                val keys = map.keys.map { it.a }
                @Suppress("UNCHECKED_CAST")
                val paramNew = secondArg as Set<String>
                // An identity check, not equality: only that exact instance returns true without
                // checking keys.
                if (paramNew === r1.i_2.a) return true
                // An empty requested set returns false, since no element can be missing.
                return paramNew.any { !keys.contains(it) }
            }

            11 -> {
                // case 11: always throws
                throw NullPointerException()
            }

            12 -> {
                // case 12: IntruderSelfieFragment - if attached, show recyclerView and set adapter
                val fragment = firstArg as IntruderSelfieFragment
                // Guards the binding access so a fragment that has been detached or not yet
                // attached is left untouched.
                if (fragment.isAdded) {
                    val recyclerView = fragment.binding.recyclerViewIntruders
                    recyclerView.visibility = View.VISIBLE
                    fragment.binding.recyclerViewIntruders.adapter = secondArg as IntruderAdapter
                }
                return Unit
            }

            13 -> {
                // 13: ThemesFragment - persist chosen wallpaper uri and update UI/dialog

                val fragment = firstArg as ThemesFragment
                val uri = secondArg as Uri
                val prefs = fragment.prefs
                // apply() writes to disk asynchronously, so the toast below may show before the
                // preference is written.
                val editor = prefs.edit()

                editor.putString("CUSTOM_WALLPAPER_URI", uri.toString())
                editor.putString("THEME_DESCRIPTION", "Custom Wallpaper")
                editor.apply()

                val ctx = fragment.context
                if (ctx != null) {
                    val message = ctx.getString(R.string.updated_theme_toast)
                    Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show()
                }

                // update UI
                val binding = fragment.binding
                // Refreshes only the first item of the theme list, which is assumed to show the
                // custom wallpaper.
                binding.recyclerView.adapter?.notifyItemRangeChanged(0, 1)
                val dialog = fragment.dialog
                // invoke passes this back for id 13: Unit when a dialog was dismissed, null when
                // there was none.
                return if (dialog != null) {
                    dialog.dismiss()
                    Unit
                } else {
                    null
                }
            }

            14 -> {
                // Reached from the foreground-change branch, with the package as firstArg and the
                // service as secondArg.
                val service = secondArg as AppLockService
                val packageName = firstArg as String


                // Special-case for system settings
                if (packageName == "com.android.settings") {
                    // Settings is shown through the overlay window only when it may be locked
                    // again now. Otherwise a recent unlock is respected.
                    if (service.canRelockSettings()) {
                        Logs.logger.info("Showing unlock screen for system app: $packageName.")
                        showDummyOverlayForSystemApp(service, packageName)
                    } else {
                        Logs.logger.info("Not showing unlock screen for settings as it was unlocked recently.")
                    }
                } else {
                    // Generic behavior: show unlock overlay
                    service.showUnlockOverlay(packageName)
                    logOverlayAnalytics(service, packageName)
                }
                return Unit
            }

            else -> {
                // foreground app changed: show the lock screen if needed and log activity
                val foregroundPackage = firstArg as String?
                val service = secondArg as AppLockService
                Logs.logger.info("Foreground app changed: $foregroundPackage.")
                // Sharelive is handled as settings, the initial value of appPackage.
                if (foregroundPackage != "com.samsung.android.app.sharelive") {
                    appPackage = foregroundPackage
                }
                if (appPackage != null) {
                    val application = service.application as AppLockApplication
                    val appPreferences = application.appRepository
                    // The default empty set also covers a null return, so a missing key means no
                    // package is locked.
                    val stringSet: MutableSet<String> =
                        appPreferences.prefs.getStringSet("LOCKED_APPS_SET", LinkedHashSet<String>())
                            ?: LinkedHashSet<String>()
                    if (stringSet.contains(appPackage)) {
                        if (service.shouldShowLockScreen(appPackage)) {
                            // Comparing against the previous foreground package stops a second
                            // lock screen for the same app. The field is updated only further
                            // down, so this comparison still sees the old value.
                            if (appPackage != service.lastForegroundPackage) {
                                // The cast works because this class implements Function2. Id 14
                                // keeps both arguments in create, so the launched copy receives
                                // (package, service).
                                @Suppress("UNCHECKED_CAST")
                                service.serviceScope.launch(
                                    block = BackgroundTaskCoroutine(14, appPackage, service) as suspend CoroutineScope.() -> Unit
                                )
                            } else {
                                Logs.logger.warn("Not showing unlock screen as current foreground app is same as the last.")
                            }
                        }
                    } else if (appPackage != "io.tellarel.applock") {
                        Logs.logger.info("Do not show Lock screen for $appPackage. It is not locked.")
                    }
                    // Marks that the user switched apps, unless RETAIN_APP is set or the app
                    // itself came to the front.
                    if (!service.prefs.getBoolean("RETAIN_APP", false) && appPackage != "io.tellarel.applock") {
                        service.editor.putBoolean("APP_CHANGED", true).apply()
                    }
                    // Handles both known installer package names. The UnlockActivity is started
                    // directly, not through an overlay.
                    if (appPackage == "com.android.packageinstaller"
                        || appPackage == "com.google.android.packageinstaller"
                    ) {
                        if (service.prefs.getBoolean("LOCK_UNINSTALLER_APP", true)) {
                            if (!service.prefs.getBoolean("APPLOCK_DISABLED", false) && service.canRelockSettings()) {
                                Logs.logger.info("Showing unlock screen for package uninstaller.")
                                val intent = Intent(service.applicationContext, UnlockActivity::class.java)
                                // NEW_TASK is required because the activity is started from a
                                // service context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.putExtra("PACKAGE_NAME", appPackage)
                                service.applicationContext.startActivity(intent)
                            } else {
                                Logs.logger.info("Not showing lock screen for package uninstaller as either app lock is disabled or settings unlocked recently.")
                            }
                        } else {
                            Logs.logger.info("Lock uninstaller app is disabled. Not showing lock screen for package uninstaller.")
                        }
                    }
                    // Recorded after all checks, so the next event compares against this package.
                    service.lastForegroundPackage = appPackage
                    val currentTimeMillis = System.currentTimeMillis()
                    // A negative value, such as after the clock is set back, also triggers a
                    // report. A gap of exactly 3600000 ms does not, because the test is strictly
                    // greater; 3600001 ms does.
                    val elapsed = currentTimeMillis - service.lastActiveEventTime
                    // report app lock activity at most once an hour
                    if (elapsed < 0L || elapsed > 3600000L) {
                        val fingerprintPref = service.prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
                        val biometricPref = service.prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
                        val bundle = Bundle()
                        bundle.putBoolean("fingerprint", fingerprintPref and AppUtils.hasFingerprintUsable())
                        bundle.putBoolean("biometric", AppUtils.isBiometricAvailable(service) and biometricPref)
                        bundle.putInt("android", Build.VERSION.SDK_INT)
                        bundle.putString("brand", Build.MANUFACTURER)
                        bundle.putLong("onboarding_date", service.prefs.getLong("ONBOARDING_DATE", 0L))
                        bundle.putString("uid", service.prefs.getString("UID", ""))
                        AppUtils.sendAnalyticsEvent("applock_active", bundle)
                        service.lastActiveEventTime = currentTimeMillis
                        AppUtils.startRemoteConfigWithLimit(service, false)
                        val sharedPreferences =
                            service.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
                        val refreshTimeMillis = System.currentTimeMillis()
                        // A missing key defaults to 0, so the first check sees a very large gap
                        // and refreshes. The test uses 12 hours = 43200000 ms, inclusive, and a
                        // gap of zero or less also refreshes.
                        val sinceRefresh =
                            refreshTimeMillis - sharedPreferences.getLong("LAST_PURCHASE_STATE_REFRESH_MILLIS", 0L)
                        // refresh the purchase state at most every 12 hours
                        if (sinceRefresh <= 0L || sinceRefresh >= TimeUnit.HOURS.toMillis(12L)) {
                            val editor = sharedPreferences.edit()
                            editor.putLong("LAST_PURCHASE_STATE_REFRESH_MILLIS", refreshTimeMillis)
                            editor.apply()
                            // The timestamp is saved before the refresh call, so a failed refresh
                            // is not retried for another 12 hours.
                            PurchaseHandler.refreshPurchaseState(null)
                        }
                    }
                }
                return Unit
            }
        }
    }


    /**
     * Opens the placeholder overlay for the system app on its own scope, without waiting for it,
     * then reports the unlock-screen event with the lock settings.
     */
    private fun showDummyOverlayForSystemApp(service: AppLockService, packageName: String) {
        val dummyWindow = service.dummyOverlayWindow
        Logs.logger.info("Opening dummy overlay window.")
        dummyWindow.scope.launch { dummyWindow.open(packageName) }

        val prefs = service.prefs
        val fingerprintPref = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val biometricPref = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
        // A stored null becomes the text "null" through toString, not the PATTERN default.
        val passwordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        val bundle = Bundle()
        bundle.putBoolean("fingerprint", fingerprintPref and AppUtils.hasFingerprintUsable())
        bundle.putBoolean("biometric", AppUtils.isBiometricAvailable(service) and biometricPref)
        bundle.putString("password_type", passwordType)
        AppUtils.sendAnalyticsEvent("show_unlock_screen_settings", bundle)
    }



    /**
     * Same lock-setting fields as the settings event, plus the package name, reported under a
     * different event name.
     */
    private fun logOverlayAnalytics(service: AppLockService, packageName: String) {
        val prefs = service.prefs
        val fingerprintPref = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val biometricPref = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
        val passwordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        val bundle = Bundle()
        bundle.putString("package", packageName)
        // Each flag is reported true only when the preference is on and the hardware check passes.
        bundle.putBoolean("fingerprint", AppUtils.hasFingerprintUsable() and fingerprintPref)
        bundle.putBoolean("biometric", AppUtils.isBiometricAvailable(service) and biometricPref)
        bundle.putString("password_type", passwordType)
        AppUtils.sendAnalyticsEvent("show_unlock_screen", bundle)
    }




}
