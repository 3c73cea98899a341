// Stands in for a Firestore overlay-cache row reader (local.OverlayRowConsumer; Firestore isn't served): notes the row's
// batch id, collection path and document id, then has the cache process the row.
package local

import android.database.Cursor
import java.util.function.Consumer
import merged.MultiHelper
import util.BackgroundQueue

class OverlayRowConsumer(
    val cache: MultiHelper,
    val lastBatchId: IntArray,
    val lastCollectionPath: Array<String?>,
    val lastDocumentId: Array<String?>,
    val queue: BackgroundQueue,
    val result: MutableMap<Any?, Any?>
) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        lastBatchId[0] = row.getInt(1)
        lastCollectionPath[0] = row.getString(2)
        lastDocumentId[0] = row.getString(3)
        cache.processOverlay(queue, result, row)
    }
}
