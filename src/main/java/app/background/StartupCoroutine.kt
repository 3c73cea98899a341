/*
 * Runs one of twelve unrelated suspend tasks, chosen by caseIndex, against a target object that
 * the chosen case casts to the type it needs, so a target of the wrong type fails with
 * ClassCastException when invoked. The tasks range from awaiting a Deferred and reading stored
 * preferences to leaving the lock screen for the home launcher, subscribing to messaging topics
 * off the main thread, and watching which app is in the foreground. Most cases return Unit; cases
 * 0, 3, 4 and 7 return the result of their call.
 */
package app.background

import android.content.Context
import androidx.lifecycle.TopicSubscription
import androidx.work.impl.workers.ConstraintTrackingWorker
import applock.monitor.ForegroundPoller
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.presentation.service.AppLockService
import io.tellarel.applock.presentation.service.PushNotificationService
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import jobs.JobHost
import jobs.JobRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import logging.Logs
import app.lock.ui.LockOverlay
import remote.ApiAdapter
import settings.PreferencesReader
import unnamed.BackgroundTaskCoroutine
import app.common.AppUtils

class StartupCoroutine(private val target: Any?, private val caseIndex: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (this.caseIndex) {
            0 -> {
                return (this.target as Deferred<*>).await()
            }

            1 -> {
                val overlay = this.target as LockOverlay
                // The fingerprint screen is finished and the overlay closed only after the
                // launcher is reached; on failure both stay up and only an error is logged.
                if (AppUtils.returnToHomeLauncher(overlay.service)) {
                    FingerprintActivity.finishInstance()
                    overlay.close(false)
                } else {
                    Logs.error("Failed to go to home launcher from overlay window.")
                }
                return Unit
            }

            2 -> {
                val activity = this.target as UnlockActivity
                // This follows the same pattern for the unlock screen: the back press and
                // finishing happen only after the switch to the launcher succeeds.
                if (AppUtils.returnToHomeLauncher(activity)) {
                    activity.invokeBackPressed()
                    UnlockActivity.finishInstance()
                } else {
                    Logs.error("Failed to go to home launcher from Unlock activity.")
                }
                return Unit
            }

            3 -> {
                // Takes only the first value of the preferences flow; if the flow ends without
                // emitting, an empty map is returned instead of null.
                val preferences = (this.target as PreferencesReader).storage.dataStore.data.firstOrNull()
                return preferences?.asMap() ?: emptyMap<Any?, Any?>()
            }

            4 -> {
                val worker = this.target as ConstraintTrackingWorker
                return worker.doWork()
            }

            5 -> {
                (this.target as Flow<*>).collect()
                return Unit
            }

            6 -> {
                val application = this.target as AppLockApplication
                // The topic subscription runs on Dispatchers.IO, and the success message is logged
                // only after it returns; if it throws, the log line is skipped.
                withContext(Dispatchers.IO, TopicSubscription(application, null) as (suspend CoroutineScope.() -> Any?))
                Logs.info("Subscribed to Firebase messaging topics.")
                return Unit
            }

            7 -> {
                return (this.target as ApiAdapter).api.fetch()
            }

            8 -> {
                (this.target as JobHost).job.execute()
                return Unit
            }

            9 -> {
                (this.target as JobRunner).process()
                return Unit
            }

            10 -> {
                val service = this.target as AppLockService
                val appChanges = flow {
                    // The poller is given this flow's collector and emits through it;
                    // distinctUntilChanged drops repeats, so emissions A, A, B reach the collector
                    // as A, B.
                    ForegroundPoller(this, service.usageStatsHelper).poll()
                }.distinctUntilChanged()
                // collectLatest cancels the background task still running for the previous value
                // when a new value arrives, so with A then B only B's task is sure to finish.
                appChanges.collectLatest { BackgroundTaskCoroutine(15, it, service).invokeSuspend(Unit) }
                return Unit
            }

            else -> {
                // Runs the same subscription as case 6, but started from the push service's
                // application context.
                val applicationContext: Context = (this.target as PushNotificationService).applicationContext
                withContext(Dispatchers.IO, TopicSubscription(applicationContext, null) as (suspend CoroutineScope.() -> Any?))
                Logs.info("Subscribed to Firebase messaging topics onNewToken.")
                return Unit
            }
        }
    }
}
