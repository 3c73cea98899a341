/*
 * Reports a purchase outcome on the paywall screen. A success logs an analytics event with the
 * country code and shows a success toast, while a failure shows a generic failure toast only when
 * an error message is present.
 */
package app.listeners

import android.os.Bundle
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.PaywallFragment
import kotlinx.coroutines.CoroutineScope
import app.common.AppUtils

class PurchaseResultHandler(private val fragment: PaywallFragment, private val success: Boolean, private val errorMessage: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws on a detached fragment, so nothing runs once it is removed.
        if ((!fragment.isAdded)) return

        if (success) {
            AppUtils.sendAnalyticsEvent("paywall_purchase_success", Bundle().apply {
                putString("country", AppUtils.getCountryCode(fragment.requireContext()))
            })
            // Show success message
            AppUtils.showShortToast(fragment.requireContext(),
                fragment.getString(R.string.paywall_purchase_success_toast))
        } else if (errorMessage != null) {
            // Show error message
            AppUtils.showShortToast(fragment.requireContext(),
                fragment.getString(R.string.paywall_purchase_failed_toast))
        }
    }
}
