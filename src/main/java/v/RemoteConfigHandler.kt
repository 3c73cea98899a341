package v

import app.billing.PurchaseHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import logging.Logs

/** Kind 23: publishes the subscription products that Play returns to the paywall. */
class RemoteConfigHandler(private val kind: Int) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Replaces the whole published list with exactly what the query returned.
            PurchaseHandler._premiumState.value = result.productDetailsList
        } else {
            // On failure the previously published products stay; only a warning is logged.
            Logs.logger.warn("Product details query failed: %d %s", billingResult.responseCode, billingResult.debugMessage)
        }
    }
}
