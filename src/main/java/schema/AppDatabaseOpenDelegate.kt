package schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.tellarel.applock.data.database.AppDatabase

/** Creates, opens and checks the schema of AppDatabase (version 1, the `intruders` table), as Room's compiler would. */
class AppDatabaseOpenDelegate(private val db: AppDatabase) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // Must match IntruderRecord and onValidateSchema exactly. timestamp is the primary key, so
        // two records with the same timestamp can't both be stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intruders` (`timestamp` INTEGER NOT NULL, `appName` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash Room compares on open. It must equal IDENTITY_HASH, or
        // Room refuses the database.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `intruders`")

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) = db.initInvalidationTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column(name, type, notNull, primaryKeyPosition, default, createdFrom): timestamp is 1,
        // the only key column, and 0 means not in the key.
        val columns = mapOf(
            "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "appName" to TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "imagePath" to TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val expected = TableInfo("intruders", columns, emptySet(), emptySet())
        val found = TableInfo.read(connection, "intruders")
        // Any difference in columns, keys or indices fails the check, and Room reports this
        // message.
        return if (expected == found) ValidationResult(true, null)
        else ValidationResult(false, "intruders(records.IntruderRecord).\n Expected:\n$expected\n Found:\n$found")
    }

    private companion object {
        /**
         * Must change, together with the version, whenever the schema does.
         */
        const val IDENTITY_HASH = "5b1d0c8e2f4a7b9c3d6e8f0a1b2c4d5e"
    }
}
