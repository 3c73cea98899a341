package callbacks

import android.content.Context
import androidx.core.content.edit
import app.common.AppUtils
import com.google.firebase.auth.AuthResult
import io.tellarel.applock.MainActivity
import logging.Logs

/** Kind 4: the anonymous sign-in succeeded; keeps the uid as `UID` and writes the user document. */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val uid = (result as AuthResult).user?.uid
        Logs.info("Signed in anonymously: %s", uid)
        activity.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            .edit { putString("UID", uid) }
        AppUtils.refreshInBackground(activity.applicationContext)
    }
}
