/*
 * Turns the result of a UMP consent-information update into a Result for the callback. On either
 * outcome it reads whether ads may be requested, whether privacy options are required (through
 * ConsentHelper) and the consent status, and logs them. It then calls the callback once: success
 * carries Unit, and failure wraps the FormError in a ConsentException. The activity serves only as
 * the context for these lookups.
 */
package app.ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.Logs
import io.tellarel.applock.MainActivity
import io.tellarel.applock.ads.ConsentManager.ConsentException

class ConsentUpdateHandler(
    val activity: MainActivity,
    val callback: (Result<Unit>) -> Unit,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val canRequestAds = consentInformation.canRequestAds()
        val privacyOptionsRequired = ConsentHelper.isPrivacyOptionsRequired(activity)
        // A second lookup of the same consent information, read here only for its consentStatus.
        val statusInformation = UserMessagingPlatform.getConsentInformation(activity)
        // Logs the ConsentStatus int (0 unknown, 1 not required, 2 required, 3 obtained).
        Logs.logger.info(
            "UMP consent info updated successfully. CanRequestAds: %b, PrivacyOptionsRequired: %b, ConsentStatus: %d",
            canRequestAds,
            privacyOptionsRequired,
            statusInformation.consentStatus
        )
        // The callback runs after logging, so the logged snapshot reflects the state the caller is
        // about to act on.
        callback(Result.success(Unit))
    }

    /**
     * Mirrors onConsentInfoUpdateSuccess() but reports failure; the same status snapshot is logged so both outcomes can be
     * compared.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val canRequestAds = consentInformation.canRequestAds()
        val privacyOptionsRequired = ConsentHelper.isPrivacyOptionsRequired(activity)
        val statusInformation = UserMessagingPlatform.getConsentInformation(activity)
        Logs.logger.info(
            "Failed to update UMP consent info. CanRequestAds: %b, PrivacyOptionsRequired: %b, ConsentStatus: %d",
            canRequestAds,
            privacyOptionsRequired,
            statusInformation.consentStatus
        )
        // The FormError travels inside ConsentException, so the caller gets it through
        // Result.exceptionOrNull().
        callback(Result.failure(ConsentException(error)))
    }
}
