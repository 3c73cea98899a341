package hb

import app.billing.PurchaseHandler
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import logging.Logs

/** Kind 10: once Play has acknowledged the purchase, premium is granted and reported. */
class ActionClickListener(private val kind: Int, private val productId: String?, private val purchase: Purchase) :
    AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseHandler.grantPremium(productId, purchase.purchaseToken)
            PurchaseHandler.premiumCallback?.invoke(true, productId)
        } else {
            Logs.logger.warn("Acknowledging the purchase failed: %d", billingResult.responseCode)
        }
    }
}
