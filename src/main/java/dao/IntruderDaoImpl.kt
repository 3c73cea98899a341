package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.pipeline.DeferredRunnable
import records.IntruderRecord

/** The DAO as Room's compiler would write it (no compiler runs here); getAll's body is DeferredRunnable 3. */
class IntruderDaoImpl(private val db: RoomDatabase) : IntruderDao {
    private val insertAdapter = object : EntityInsertAdapter<IntruderRecord>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `intruders` (`timestamp`,`appName`,`imagePath`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: IntruderRecord) {
            statement.bindLong(1, entity.timestamp)
            statement.bindText(2, entity.appName)
            statement.bindText(3, entity.imagePath)
        }
    }

    override suspend fun insert(record: IntruderRecord) =
        performSuspending(db, false, true) { insertAdapter.insert(it, record) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<IntruderRecord> =
        performSuspending(db, true, false, DeferredRunnable(3)) as List<IntruderRecord>

    override suspend fun deleteById(id: Long) = performSuspending(db, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM intruders WHERE timestamp = ?")
        try {
            statement.bindLong(1, id)
            statement.step()
        } finally {
            statement.close()
        }
        Unit
    }
}
