package app.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import async.Backoff
import async.Limiter
import async.SemaphoreLimiter
import com.google.android.gms.common.api.internal.p0_2
import com.google.android.gms.internal.ads.bi0
import com.google.android.gms.internal.ads.bq
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import common.Assertions
import core.FutureHandler
import core.GatedRunner
import core.LogWriter
import io.tellarel.applock.presentation.fragments.SettingsFragment
import launch.TokenHandler
import app.lock.LayoutRunnable
import model.WorkId
import remote.HeaderFilter
import remote.OnlineTracker
import remote.PendingTask
import remote.Reachability
import remote.StreamBase
import remote.StreamState
import result.Outcome
import rpc.AsciiHeaderKey
import rpc.CallStatus
import rpc.Headers
import state.StateCompare
import sync.Completion
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore

/**
 * Runs one of several small tasks, chosen by [case], on [receiver] and [payload].
 */
class DispatchRunnable : Runnable {

    @JvmField
    val case: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val payload: Any?

    constructor(case: Int, receiver: Any?, payload: Any?) {
        this.case = case
        this.receiver = receiver
        this.payload = payload
    }

    override fun run() {
        when (case) {

            0 -> {
                val queueDbResult = payload as WorkId
                val queueImpl = receiver as WorkProcessor
                // Listeners are notified while holding queueImpl.lock, so the list cannot change
                // mid-loop; each listener gets false as the second argument.
                synchronized(queueImpl.lock) {
                    val queueObserversCount = queueImpl.listeners.size
                    for (queueObserverIndex in 0 until queueObserversCount) {
                        val queueTriggerHandler =
                            queueImpl.listeners[queueObserverIndex] as CompletionListener
                        queueTriggerHandler.onFinished(queueDbResult, false)
                    }
                }
            }

            1 -> {
                val innerDispatcher = receiver as FutureHandler
                // This constructor ignores its int argument and always selects case 1, so run()
                // hands payload to onFutureReady.
                val liveCache = payload as ListenableFuture<*>
                innerDispatcher.onFutureReady(liveCache)
            }

            2 -> {
                val innerDispatcher = receiver as FutureHandler
                val cache = payload as Outcome
                innerDispatcher.onOutcome(cache)
            }

            3 -> {
                val nStream = receiver as p0_2
                val metadata = payload as Headers
                val timerStream = nStream.d as StreamBase
                val allowedVals = HashMap<String, String?>()

                var headerNames: Set<String> = emptySet()
                // With no keys the set stays empty, no header is copied and nothing is logged.
                if (metadata.keyCount != 0) {

                    val metadataMap = metadata.keyCount
                    val allMetadataValues = HashSet<String>(metadataMap)
                    var keyInd = 0
                    while (keyInd < metadataMap) {
                        val current = metadata.keyBytes(keyInd)
                        // Decodes the key bytes as ASCII (high byte 0).
                        val headerName = java.lang.String(current, 0).toString()
                        allMetadataValues.add(headerName)
                        keyInd++
                    }

                    headerNames = Collections.unmodifiableSet(allMetadataValues)
                }

                for (key1 in headerNames) {
                    // Names are lowercased with Locale.ENGLISH before the allow-list check, so the
                    // result does not depend on the device locale, while the map keeps the
                    // original spelling.
                    if (HeaderFilter.allowedHeaders
                            .contains(key1.lowercase(Locale.ENGLISH))
                    ) {

                        val rawKey = Headers.asciiMarshaller
                        val value = metadata.value(AsciiHeaderKey(key1, rawKey)) as String?
                        allowedVals[key1] = value
                    }
                }

                // Only allowed headers are logged, and only when at least one was present.
                if (!allowedVals.isEmpty()) {
                    val string = timerStream.javaClass.simpleName
                    val hashCode = System.identityHashCode(timerStream)
                    LogWriter.log(
                        1, string,
                        "(%x) Stream received headers: %s", hashCode, allowedVals
                    )
                }
            }

            4 -> {
                val oStream = receiver as p0_2
                val status1 = payload as CallStatus
                val stream1 = oStream.d as StreamBase
                val string = stream1.javaClass.simpleName
                val hashCode1 = System.identityHashCode(stream1)
                // An OK close logs at level 1 and any other status at level 2; both messages carry
                // the stream's identity hash in hex.
                if (status1.isOk()) {
                    LogWriter.log(
                        1, string,
                        "(%x) Stream closed.", hashCode1
                    )
                } else {
                    LogWriter.log(
                        2, string,
                        "(%x) Stream closed with status: %s.", hashCode1, status1
                    )
                }

                // The check runs after logging, so a close on a stream that never started is still
                // logged before the check is applied.
                Assertions.check(
                    stream1.isStarted(),
                    "Can't handle server close on non-started stream!"
                )

                stream1.close(
                    StreamState.Error,
                    status1
                )
            }

            5 -> {
                val remoteStore = receiver as bi0
                val connectionType = payload as Reachability
                val optionalManager = remoteStore.f_3 as OnlineTracker

                val isReachable = connectionType.equals(Reachability.REACHABLE)
                val reachableMatch = StateCompare.matches(optionalManager.state, 2)

                val isUnreachable = connectionType.equals(Reachability.UNREACHABLE)
                val unreachableMatch = StateCompare.matches(optionalManager.state, 3)

                // Streams restart only when the new reachability does not already agree with the
                // tracker state: REACHABLE with state 2 or UNREACHABLE with state 3 leaves them
                // alone. The restart also requires remoteStore.a to be true.
                if (!isReachable || !reachableMatch) {
                    if (!isUnreachable || !unreachableMatch) {
                        val isNetworkEnabled = remoteStore.a
                        if (isNetworkEnabled) {
                            LogWriter.log(
                                1, "RemoteStore",
                                "Restarting streams for network reachability change."
                            )
                            remoteStore.h()
                        }
                    }
                }
            }

            6 -> {
                val serializedObserver = receiver as Runnable
                val serializedLock = payload as Completion

                try {
                    serializedObserver.run()
                } finally {
                    serializedLock.done()
                }
            }

            7 -> {
                val diffSnapshot = payload as WorkToken
                val diffWriter = receiver as bq

                val writeAdapter = diffWriter.c as TokenHandler
                val writeId = 3

                writeAdapter.handle(diffSnapshot, writeId)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val outcomeHandler = receiver as TaskCompletionSource<Any?>
                val taskWork = payload as Callable<*>

                try {
                    val outcome = taskWork.call()
                    outcomeHandler.setResult(outcome)
                } catch (e: Exception) {
                    outcomeHandler.setException(e)
                }
            }

            9 -> {
                val limitedTask = receiver as Runnable
                val limiter = payload as Limiter

                try {
                    limitedTask.run()
                } finally {

                    val mutex = (limiter as SemaphoreLimiter).semaphore
                    mutex.release()
                }
            }

            10 -> {
                val longer = receiver as Backoff
                val work = payload as PendingTask

                // The attempt time is recorded before the work runs, so a throwing attempt still
                // counts as the last attempt.
                val nowMs = Date()
                longer.lastAttemptTime = nowMs.time

                work.run()
            }

            11 -> {
                val gatedRunner = receiver as GatedRunner
                val runnerTask = payload as Runnable

                // As in case 9, the gate permit is released even if runnerTask throws.
                try {
                    runnerTask.run()
                } finally {
                    val scheduleGate = gatedRunner.gate
                    val uiGate = scheduleGate as Semaphore
                    uiGate.release()
                }
            }

            else -> {
                val prefsScreen = receiver as SettingsFragment
                val rootContainer = payload as ConstraintLayout

                val controlTreeBind = prefsScreen.binding
                val controlTreeContent = controlTreeBind.settingsScrollView

                val targetY = rootContainer.top
                val currentScrollX = controlTreeContent.getScrollX()
                // Scrolling by minus the current X returns the view to x = 0. For example, scrollY
                // 120 with a target top of 400 scrolls by (−scrollX, 280).
                val deltaX = 0 - currentScrollX
                val currentScrollY = controlTreeContent.getScrollY()
                val deltaY = targetY - currentScrollY
                controlTreeContent.smoothScrollBy(deltaX, deltaY)

                val prefsCard = rootContainer
                val runnable = LayoutRunnable(prefsCard, 1)
                // Starts the layout runnable 250 ms later, after the scroll above has begun.
                rootContainer.postDelayed(runnable, 250L)
            }
        }
    }

    // The int argument is not stored.
    constructor(receiver: FutureHandler?, code: Int, payload: ListenableFuture<*>?) {
        this.case = 1
        this.receiver = receiver
        this.payload = payload
    }
}
