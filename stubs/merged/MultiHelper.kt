// Stands in for a merged library helper (merged.MultiHelper; Firestore/datatransport internals): as datatransport's
// scheduler schedule(), as Firestore's overlay cache its persistence, user id and processOverlay.
package merged

import android.database.Cursor
import com.google.android.datatransport.runtime.TransportContext
import util.BackgroundQueue

class MultiHelper(var persistence: Any? = null, var uid: Any? = null) {
    val scheduled = ArrayList<TransportContext>()

    /**
     * Only records the context; attempt and force are ignored and no job is scheduled.
     */
    fun schedule(context: TransportContext, attempt: Int, force: Boolean) {
        scheduled.add(context)
    }

    fun processOverlay(queue: BackgroundQueue, result: MutableMap<Any?, Any?>, row: Cursor) {
    }
}
