package app.background

import android.content.Context
import androidx.core.content.edit
import io.tellarel.applock.data.database.AppDatabase
import records.IntruderRecord

/** Stores an intruder record and marks the intruder notice and review as pending. */
object SaveIntruderRecordJob {
    suspend fun run(context: Context, record: IntruderRecord) {
        // The row is stored before the flags are set, so if the insert throws, neither pending
        // flag is raised.
        AppDatabase.getInstance(context).intruderDao().insert(record)
        // edit {} applies both flags in one asynchronous write.
        context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE).edit {
            putBoolean("PENDING_INTRUDER_NOTIFICATION", true)
            putBoolean("PENDING_INTRUDER_REVIEW", true)
        }
    }
}
