package v

import app.billing.PurchaseHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Kind 23: the result of a purchase screen. Bought purchases are handled; a cancel reports failure
 * without a message, any other error with its message.
 */
class ClickHandler(private val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Every outcome other than OK reports false, and only when a callback is set.
        when (billingResult.responseCode) {
            // On OK a null list handles nothing and invokes no callback.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { PurchaseHandler.handlePurchase(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseHandler.premiumCallback?.invoke(false, null)
            else -> PurchaseHandler.premiumCallback?.invoke(false, billingResult.debugMessage)
        }
    }
}
