package callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import listeners.SuccessListener
import logging.Logs
import updates.UpdateInfo

/** Kind 5: the user document write ended; logs it and resumes the waiting refresh. */
class ListenerAdapter(val snapshot: Any?, val listener: Any?, val info: Any?, val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val uid = (info as UpdateInfo).uid
        if (task.isSuccessful) {
            Logs.info("Updated user document: %s.", uid)
        } else {
            Logs.error(task.exception, "Failed to SET user document: %s.", uid)
        }
        (listener as SuccessListener).continuation.resume(task.isSuccessful)
    }
}
