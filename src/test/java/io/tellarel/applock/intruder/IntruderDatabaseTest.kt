package io.tellarel.applock.intruder

import android.content.Context
import app.background.SaveIntruderRecordJob
import io.tellarel.applock.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import records.IntruderRecord

@RunWith(RobolectricTestRunner::class)
class IntruderDatabaseTest {
    /** The database is a process-wide singleton; each test starts with a new one. */
    @After
    fun closeDatabase() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun savedRecordsListNewestFirstAndOneDeletes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        SaveIntruderRecordJob.run(context, IntruderRecord(1000, "Mail", "/a.jpg"))
        SaveIntruderRecordJob.run(context, IntruderRecord(2000, "Chat", "/b.jpg"))
        val dao = AppDatabase.getInstance(context).intruderDao()
        assertEquals(listOf(2000L, 1000L), dao.getAll().map { it.timestamp })
        dao.deleteById(2000)
        assertEquals(listOf(IntruderRecord(1000, "Mail", "/a.jpg")), dao.getAll())
        val prefs = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("PENDING_INTRUDER_NOTIFICATION", false) && prefs.getBoolean("PENDING_INTRUDER_REVIEW", false))
    }
}
