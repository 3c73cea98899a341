package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import io.tellarel.applock.ads.ConsentManager

/** Hands the consent form's outcome to [callback]: success, or failure carrying the form error. */
class ConsentDismissListener(private val callback: (Any?) -> Any?, kind: Int) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // A null formError means the form closed cleanly. The callback gets exactly one Result for
        // each dismissal.
        callback(if (formError == null) Result.success(Unit) else Result.failure<Unit>(ConsentManager.ConsentException(formError)))
    }
}
