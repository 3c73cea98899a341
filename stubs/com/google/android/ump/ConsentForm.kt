// Stand-in for Google UMP's com.google.android.ump.ConsentForm (the consent SDK isn't served by Maven Central).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
