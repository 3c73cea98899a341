package fingerprint

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.common.AppUtils
import app.lock.Callback
import app.lock.ui.LockOverlay
import app.lock.ui.TextViewUpdater
import auth.AuthCallback
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.system.UnlockActivity

/**
 * Fingerprint (Reprint-style [AuthCallback]) and biometric ([Callback]) results of the two system
 * screens. Kind 2: [FingerprintActivity] behind the lock overlay, where a match unlocks the app
 * under the overlay. Kinds 4 and 6: [UnlockActivity] over Settings or the uninstaller.
 */
class FingerprintCallback(private val activity: Activity, private val kind: Int) : AuthCallback, Callback {

    private val packageName: String
        get() = activity.intent.getStringExtra("PACKAGE_NAME") ?: activity.packageName

    override fun onAuthSuccess(moduleTag: Int) = onComplete()

    override fun onAuthError(reason: Int, fatal: Boolean, message: CharSequence?, moduleTag: Int) =
        onMessage(AppUtils.getFingerprintErrorMessage(activity, reason, message))

    override fun onComplete() {
        if (kind == 2) {
            AppUtils.recordSuccessfulUnlock(activity, packageName, false)
            LockOverlay.instance?.close(false)
            FingerprintActivity.finishInstance()
        } else {
            AppUtils.recordSuccessfulUnlock(activity, packageName, true)
            UnlockActivity.finishInstance()
            AppUtils.showPendingIntruderNotice(activity as UnlockActivity)
        }
    }

    override fun onMessage(str: String) {
        if (kind == 2) {
            Handler(Looper.getMainLooper()).post(TextViewUpdater(0, str))
        } else {
            (activity as UnlockActivity).binding.textInstructor.text = str
        }
    }
}
