// Stands in for datatransport's SQLiteEventStore as MultiCallback reaches it (its clock, config, database and
// transaction helpers are private in transport-runtime): an in-memory database, drop counts by source and reason.
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.time.Clock

class SQLiteEventStore : EventStore, ClientHealthMetricsStore {
    class Config(val eventCleanUpAge: Long)

    val clock = Clock { System.currentTimeMillis() }
    val config = Config(7L * 24 * 60 * 60 * 1000)
    val dropped = HashMap<Pair<String, LogEventDropped.Reason>, Long>()
    private val db by lazy { SQLiteDatabase.create(null) }

    fun getDatabase(): SQLiteDatabase = db

    /**
     * Counts go to this map here, while transport-runtime writes them to its log_event_dropped
     * table.
     */
    fun recordLogEventDropped(count: Int, reason: LogEventDropped.Reason, source: String) {
        val key = Pair(source, reason)
        dropped[key] = (dropped[key] ?: 0L) + count
    }

    @Suppress("UNCHECKED_CAST")
    fun inTransaction(function: Any): Any? {
        db.beginTransaction()
        try {
            val result = (function as (SQLiteDatabase) -> Any?)(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun tryWithCursor(cursor: Cursor, function: Any): Any? = cursor.use { (function as (Cursor) -> Any?)(it) }
    }
}
