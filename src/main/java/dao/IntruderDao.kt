package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import records.IntruderRecord

@Dao
interface IntruderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: IntruderRecord)

    @Query("SELECT * FROM intruders ORDER BY timestamp DESC")
    suspend fun getAll(): List<IntruderRecord>

    @Query("DELETE FROM intruders WHERE timestamp = ?")
    suspend fun deleteById(id: Long)
}
