package io.tellarel.applock.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import dao.IntruderDao
import records.IntruderRecord

/** The app's Room database: the intruder records. Room finds AppDatabase_Impl by name. */
@Database(entities = [IntruderRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun intruderDao(): IntruderDao

    override fun clearAllTables() = performClear(false, "intruders")

    /** For the open delegate, which lives outside this class. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        // Double-checked locking: the volatile read skips the lock once the database is built, and
        // the second check inside it keeps two threads from building two instances.
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // The application context, so the singleton holds no activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                .build().also { instance = it }
        }
    }
}
