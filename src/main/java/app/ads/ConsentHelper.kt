package app.ads

import android.content.Context
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.consent_sdk.x2_2
import com.google.android.gms.internal.consent_sdk.z6_2

/**
 * Holds shared consent state read by ConsentUpdateHandler.
 */
object ConsentHelper {
    /**
     * Volatile so a replaced list is seen by other threads without locking.
     */
    @Volatile
    var testDeviceIds: List<String> = listOf(
        "3CA039DDCBAB808C21E9D0FA139642CB",
        "F5EF7C1003013646CA1BFD014981E39F",
    )

    fun isConsentObtained(context: Context): Boolean {
        val consentInformation = (d_2.i(context).h as z6_2).zzb() as x2_2
        // Only a status value of exactly 3 counts as obtained.
        return consentInformation.b() == 3
    }
}
