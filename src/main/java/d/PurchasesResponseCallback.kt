package d

import app.billing.PurchaseHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import logging.Logs

/** Kind 26: the purchases query of PurchaseHandler.refreshPurchaseState; the callback gets the premium flag. */
class PurchasesResponseCallback(private val callback: ((Boolean) -> Unit)?, private val kind: Int) :
    PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.forEach { PurchaseHandler.handlePurchase(it) }
        } else {
            Logs.logger.warn("Purchases query failed: %d %s", billingResult.responseCode, billingResult.debugMessage)
        }
        callback?.invoke(PurchaseHandler.premiumFlag.value)
    }
}
