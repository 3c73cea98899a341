package app.ads

import bf.b_2
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.consent_sdk.x2_2
import com.google.android.gms.internal.consent_sdk.z6_2
import io.tellarel.applock.MainActivity
import io.tellarel.applock.ads.ConsentManager.ConsentException

/**
 * Bridges the consent-info update to a single Result callback: success on completion, failure
 * wrapping the reported error in ConsentException.
 */
class ConsentUpdateHandler(
    val activity: MainActivity,
    val callback: (Result<Unit>) -> Unit,
) : p8.b_2, p8.a_2 {

    override fun a() {
        val testDeviceIds = ConsentHelper.testDeviceIds
        val consentInformation = (d_2.i(activity).h as z6_2).zzb() as x2_2
        val canRequestAds = consentInformation.a()
        val privacyOptionsRequired = ConsentHelper.isConsentObtained(activity)
        val statusInformation = (d_2.i(activity).h as z6_2).zzb() as x2_2
        // Logs ConsentStatus as 0 when d() is false, otherwise the stored "consent_status" int,
        // also defaulting to 0 when absent.
        b_2.a.c(
            "UMP consent info updated successfully. CanRequestAds: %b, PrivacyOptionsRequired: %b, ConsentStatus: %d",
            canRequestAds,
            privacyOptionsRequired,
            if (!statusInformation.d()) 0 else statusInformation.a.b.getInt("consent_status", 0)
        )
        // Invoked after logging, so the log line precedes whatever the callback starts.
        callback(Result.success(Unit))
    }

    /**
     * Mirrors a() but reports failure; the same status snapshot is logged so both outcomes can be
     * compared.
     */
    override fun b(error: p8.c_2) {
        val testDeviceIds = ConsentHelper.testDeviceIds
        val consentInformation = (d_2.i(activity).h as z6_2).zzb() as x2_2
        val canRequestAds = consentInformation.a()
        val privacyOptionsRequired = ConsentHelper.isConsentObtained(activity)
        val statusInformation = (d_2.i(activity).h as z6_2).zzb() as x2_2
        b_2.a.c(
            "Failed to update UMP consent info. CanRequestAds: %b, PrivacyOptionsRequired: %b, ConsentStatus: %d",
            canRequestAds,
            privacyOptionsRequired,
            if (!statusInformation.d()) 0 else statusInformation.a.b.getInt("consent_status", 0)
        )
        callback(Result.failure(ConsentException(error)))
    }
}
