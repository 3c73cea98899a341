package unnamed

import androidx.recyclerview.widget.RecyclerView
import io.tellarel.applock.data.database.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logs

/**
 * Deletes the intruder record and its photo, then updates the list on the main thread.
 */
class DeleteIntruderCoroutine(
    private val adapter: IntruderAdapter,
    private val id: Long,
    private val path: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The record and the photo are removed in one try block, so a failed database delete skips the
     * file. The row stays in the list after a failure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val context = adapter.context.applicationContext
            AppDatabase.getInstance(context).intruderDao().deleteById(id)
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            Logs.logger.error(e, "Failed to delete intruder.")
            return
        }
        // The list is changed on the UI thread
        withContext(Dispatchers.Main) {
            // The position is looked up here, not when the button was clicked, because earlier
            // removals shift it and the holder may show another record by now. A record no longer
            // listed (NO_POSITION) leaves the list unchanged.
            val position = adapter.items.indexOfFirst { it.timestamp == id }
            if (position != RecyclerView.NO_POSITION) {
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }
}
