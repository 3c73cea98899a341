package app.tasks

import android.content.Intent
import androidx.fragment.app.Fragment
import io.tellarel.applock.presentation.PermissionHelperActivity

/** Posted by home after it opens a permission screen ([kind] 6): shows the permission hint over it. */
class DeferredTask(private val fragment: Fragment, kind: Int) : Runnable {

    override fun run() {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, PermissionHelperActivity::class.java))
    }
}
