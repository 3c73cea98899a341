package tasks

import androidx.fragment.app.Fragment
import app.listeners.AboutDialogClickListener
import app.lock.BackgroundTask2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.AboutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 25: the About screen's debug report. Logs the report on IO, closes the progress dialog and
 * asks to restart, which sends it (AboutDialogClickListener kind 0).
 */
class FragmentTask(private val fragment: Fragment, private val extra: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = fragment as AboutFragment
        // The report is built off the main thread; the rest resumes on the caller's dispatcher.
        withContext(Dispatchers.IO) { BackgroundTask2(6, fragment).run() }
        // Closed even if the fragment has left meanwhile.
        fragment.dialog?.dismiss()
        // The fragment may have been detached while IO ran; requireContext would then throw.
        if (!fragment.isAdded) return
        // Not cancelable, so the dialog is left only through OK.
        fragment.dialog = MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.debug_report_dialog_title)
            .setMessage(R.string.debug_report_dialog_message)
            .setPositiveButton(android.R.string.ok, AboutDialogClickListener(fragment, 0))
            .setCancelable(false)
            .show()
    }
}
