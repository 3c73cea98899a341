package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Holds shared consent state read by ConsentUpdateHandler.
 */
object ConsentHelper {
    /** Whether the Mobile Ads SDK has initialised; set by AdsInitListener. */
    @Volatile
    var initialized = false

    /**
     * Volatile so a replaced list is seen by other threads without locking.
     */
    @Volatile
    var testDeviceIds: List<String> = listOf(
        "3CA039DDCBAB808C21E9D0FA139642CB",
        "F5EF7C1003013646CA1BFD014981E39F",
    )

    fun isPrivacyOptionsRequired(context: Context): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // Only the REQUIRED privacy-options status counts.
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }
}
