// Stands in for Firestore's SQLiteIndexManager (Firestore isn't served): field indexes by collection group, the queue
// of the next one to backfill, collection parents, the sequence number and where the index state is written.
package local

import java.util.PriorityQueue
import model.FieldIndex
import model.IndexOffset
import model.ResourcePath

class SqliteIndexManager(val persistence: SqlitePersistence, val uid: String) {
    var started = false
    var sequenceNumber = 0L
    val nextIndexQueue = PriorityQueue<FieldIndex>(11, compareBy { it.indexState.sequenceNumber })
    val collectionParents = HashMap<String, MutableSet<ResourcePath>>()
    private val indexes = HashMap<String, MutableMap<Int, FieldIndex>>()

    fun getFieldIndexes(collectionGroup: String): Collection<FieldIndex> = indexes[collectionGroup]?.values ?: emptyList()

    fun getCollectionParents(collectionId: String): List<ResourcePath> = collectionParents[collectionId]?.toList() ?: emptyList()

    /**
     * Writes no index entries, unlike Firestore, which updates them for each document.
     */
    fun updateIndexEntries(documents: Any?) {
    }

    fun updateFieldIndex(index: FieldIndex) {
        indexes.getOrPut(index.collectionGroup) { HashMap() }[index.indexId] = index
        nextIndexQueue.removeIf { it.indexId == index.indexId }
        nextIndexQueue.add(index)
    }

    companion object {
        @JvmStatic
        fun getMinOffset(indexes: Collection<FieldIndex>): IndexOffset = indexes.minOf { it.indexState.offset }
    }
}
