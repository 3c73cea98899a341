// Stand-in for Google UMP's com.google.android.ump.UserMessagingPlatform (the consent SDK isn't served by
// Maven Central). No consent form is required here, so the form is dismissed at once without an error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = java.util.WeakHashMap<Context, ConsentInformation>()

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    @JvmStatic
    @Synchronized
    fun getConsentInformation(context: Context): ConsentInformation =
        consentInformation.getOrPut(context.applicationContext) { ConsentInformation() }
}
