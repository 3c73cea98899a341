// Stand-ins for Firestore remote internals DispatchRunnable's library cases 3 to 5 and 10 reach: the
// header allow-list, OnlineStateTracker, the backoff task, network reachability and AbstractStream.
package remote

import rpc.CallStatus

object HeaderFilter {
    @JvmField
    val allowedHeaders: Set<String> = setOf("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")
}

class OnlineTracker(var state: Int)

fun interface PendingTask : Runnable

enum class Reachability { REACHABLE, UNREACHABLE }

enum class StreamState { Initial, Starting, Open, Healthy, Error, Backoff }

open class StreamBase {
    var state = StreamState.Initial
    var closeStatus: CallStatus? = null
    fun isStarted() = state != StreamState.Initial && state != StreamState.Error
    /**
     * Only records both, unlike Firestore's AbstractStream, which also closes its call.
     */
    open fun close(finalState: StreamState, status: CallStatus) {
        state = finalState
        closeStatus = status
    }
}
