// Stand-ins for library helpers DispatchRunnable's library cases reach: a future/outcome relay
// (cases 1, 2), a gated executor (11) and Firestore's Logger (3, 4, 5).
package core

import com.google.common.util.concurrent.ListenableFuture
import result.Outcome

interface FutureHandler {
    fun onFutureReady(future: ListenableFuture<*>)
    fun onOutcome(outcome: Outcome)
}

class GatedRunner(val gate: Any)

object LogWriter {
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        android.util.Log.println(if (level <= 1) android.util.Log.DEBUG else android.util.Log.WARN, tag, String.format(format, *args))
    }
}
