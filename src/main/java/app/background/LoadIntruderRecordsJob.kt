package app.background

import android.content.Context
import android.view.View
import io.tellarel.applock.data.database.AppDatabase
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.IntruderAdapter

/** Loads the intruder records, newest first, and shows them in the Intruder Selfie screen's list. */
class LoadIntruderRecordsJob(private val context: Context, private val fragment: IntruderSelfieFragment) {
    suspend fun run() {
        // The records are read on the job's own dispatcher, before the switch to Main. The
        // ArrayList copy gives the adapter a list of its own.
        val adapter = IntruderAdapter(context, ArrayList(AppDatabase.getInstance(context).intruderDao().getAll()))
        // The list is shown on the main thread, and only while the fragment is still attached.
        withContext(Dispatchers.Main) {
            // If the fragment detached while loading, the loaded adapter is dropped and the list
            // stays as it was.
            if (fragment.isAdded) {
                fragment.binding.recyclerViewIntruders.visibility = View.VISIBLE
                fragment.binding.recyclerViewIntruders.adapter = adapter
            }
        }
    }
}
