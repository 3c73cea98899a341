/*
 * Runs one of twelve small jobs, chosen by an integer tag fixed at construction, against two
 * untyped references that run() casts to whatever that job expects. Some jobs forward a future or
 * outcome to a handler, log stream headers or a stream close, or react to a reachability change.
 * Others run a task and then always signal a completion or release a permit, complete a task
 * source from a callable, stamp a backoff time, or scroll a settings screen. A tag that does not
 * match the references' real types makes run() throw a ClassCastException before the job does any
 * work.
 */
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

    /**
     * Tags 0 through 11 each have their own branch; any other value, including negatives, falls
     * into the scrolling branch.
     */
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
                val workId = payload as WorkId
                val processor = receiver as WorkProcessor
                // Listeners are notified while holding processor.lock, so the list cannot change
                // mid-loop; each listener gets false as the second argument.
                synchronized(processor.lock) {
                    val listenerCount = processor.listeners.size
                    for (index in 0 until listenerCount) {
                        val listener =
                            processor.listeners[index] as CompletionListener
                        listener.onFinished(workId, false)
                    }
                }
            }

            1 -> {
                // Tags 1 and 2 pass the payload straight to the handler; they differ only in which
                // handler method receives it.
                val handler = receiver as FutureHandler
                val future = payload as ListenableFuture<*>
                handler.onFutureReady(future)
            }

            2 -> {
                val handler = receiver as FutureHandler
                val outcome = payload as Outcome
                handler.onOutcome(outcome)
            }

            // Collects the header names, keeps only those on the allowlist, and logs their values;
            // nothing is logged when no header passes the filter.
            3 -> {
                val nStream = receiver as p0_2
                val metadata = payload as Headers
                val stream = nStream.d as StreamBase
                val allowedVals = HashMap<String, String?>()

                var headerNames: Set<String> = emptySet()
                // With zero keys the name set stays empty, so the filter loop is skipped and no
                // log line is written.
                if (metadata.keyCount != 0) {

                    val keyCount = metadata.keyCount
                    val names = HashSet<String>(keyCount)
                    var keyInd = 0
                    while (keyInd < keyCount) {
                        val current = metadata.keyBytes(keyInd)
                        // Decodes the key bytes as ASCII (high byte 0).
                        val headerName = java.lang.String(current, 0).toString()
                        names.add(headerName)
                        keyInd++
                    }

                    // Names are gathered in a set, so a key that appears more than once is looked
                    // up and logged only once.
                    headerNames = Collections.unmodifiableSet(names)
                }

                for (key1 in headerNames) {
                    // Lowercasing with Locale.ENGLISH keeps the allowlist match independent of the
                    // device locale; the map still stores the header under its original spelling.
                    if (HeaderFilter.allowedHeaders
                            .contains(key1.lowercase(Locale.ENGLISH))
                    ) {

                        val rawKey = Headers.asciiMarshaller
                        // The value is read back through the ASCII marshaller and may be null, in
                        // which case the map holds a null entry for that name.
                        val value = metadata.value(AsciiHeaderKey(key1, rawKey)) as String?
                        allowedVals[key1] = value
                    }
                }

                if (!allowedVals.isEmpty()) {
                    val string = stream.javaClass.simpleName
                    // The identity hash, printed as hex, tells apart log lines from different
                    // streams that share a class name.
                    val hashCode = System.identityHashCode(stream)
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
                // An OK status is logged at level 1 and any other status at level 2.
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

                Assertions.check(
                    stream1.isStarted(),
                    "Can't handle server close on non-started stream!"
                )

                // The stream is closed with StreamState.Error whatever the status was, so a clean
                // server close takes the same path as a failure.
                stream1.close(
                    StreamState.Error,
                    status1
                )
            }

            5 -> {
                val remoteStore = receiver as bi0
                val connectionType = payload as Reachability
                val onlineTracker = remoteStore.f_3 as OnlineTracker

                val isReachable = connectionType.equals(Reachability.REACHABLE)
                val reachableMatch = StateCompare.matches(onlineTracker.state, 2)

                val isUnreachable = connectionType.equals(Reachability.UNREACHABLE)
                val unreachableMatch = StateCompare.matches(onlineTracker.state, 3)

                // Streams are left alone only when the new reachability matches the tracker state:
                // REACHABLE with a state matching 2, or UNREACHABLE with a state matching 3. For
                // example, REACHABLE while the state matches 3 falls through, and the restart
                // happens if the receiver's flag is true.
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
                val task = receiver as Runnable
                val completion = payload as Completion

                // Because done() sits in finally, whatever waits on the completion is signalled
                // even when the task throws, and the exception still propagates afterwards.
                try {
                    task.run()
                } finally {
                    completion.done()
                }
            }

            7 -> {
                val token = payload as WorkToken
                val diffWriter = receiver as bq

                val tokenHandler = diffWriter.c as TokenHandler
                val writeId = 3

                tokenHandler.handle(token, writeId)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val outcomeHandler = receiver as TaskCompletionSource<Any?>
                val taskWork = payload as Callable<*>

                // Any Exception from call() becomes the task's failure. An Error is not caught, so
                // it propagates and the task source is left incomplete.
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

                    // The payload must be a SemaphoreLimiter. The permit is released in finally,
                    // so one permit is returned for each run, even when the task throws.
                    val mutex = (limiter as SemaphoreLimiter).semaphore
                    mutex.release()
                }
            }

            10 -> {
                val backoff = receiver as Backoff
                val work = payload as PendingTask

                // The time is stored before the work runs, so it marks when the attempt started
                // and is recorded even if the work throws.
                val now = Date()
                backoff.lastAttemptTime = now.time

                work.run()
            }

            11 -> {
                val gatedRunner = receiver as GatedRunner
                val runnerTask = payload as Runnable

                // As in case 9, the gate permit is released even if runnerTask throws.
                try {
                    runnerTask.run()
                } finally {
                    val gate = gatedRunner.gate as Semaphore
                    gate.release()
                }
            }

            else -> {
                val fragment = receiver as SettingsFragment
                val rootContainer = payload as ConstraintLayout

                // Scrolls so the container's top edge lines up with the top of the scroll view and
                // horizontal scroll returns to 0. For example, top = 600, scrollX = 40 and scrollY
                // = 150 give smoothScrollBy(-40, 450).
                val binding = fragment.binding
                val scrollView = binding.settingsScrollView

                val targetY = rootContainer.top
                val currentScrollX = scrollView.getScrollX()
                val deltaX = 0 - currentScrollX
                val currentScrollY = scrollView.getScrollY()
                val deltaY = targetY - currentScrollY
                scrollView.smoothScrollBy(deltaX, deltaY)

                val runnable = LayoutRunnable(rootContainer, 1)
                // The LayoutRunnable is posted 250 ms later on the container, after the smooth
                // scroll has been started.
                rootContainer.postDelayed(runnable, 250L)
            }
        }
    }

    // The int argument is not stored.
    constructor(receiver: FutureHandler?, code: Int, payload: ListenableFuture<*>?) {
        // The int argument is ignored and the tag is always 1, so run() hands the future to
        // onFutureReady.
        this.case = 1
        this.receiver = receiver
        this.payload = payload
    }
}
