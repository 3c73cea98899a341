/*
 * Tracks whether the user holds a premium subscription through Google Play Billing. initialize
 * must run first: it assigns prefs and billingClient, seeds the premium flag from storage and
 * starts an asynchronous connection, and only a successful setup triggers the product query and
 * the purchase refresh. handlePurchase either acknowledges a purchased item or calls grantPremium,
 * which sets the flag flow and persists the flag, product ID and token. premiumCallback reports
 * launch failures and grants, while query results go to the listener objects passed to the client.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import logging.Logs

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import d.PurchasesResponseCallback

import hb.ActionClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import v.ClickHandler
import v.RemoteConfigHandler

/**
 * A singleton, so the client, prefs and flows are shared by every caller in the process.
 */
object PurchaseHandler {

    /**
     * Both IDs are queried as subscription products in queryProductDetails.
     */
    private const val ACCESS_ID = "premium_access"
    private const val ACCESS_LITE_ID = "premium_access_lite"
    /**
     * Keys written by grantPremium; of these, only IS_PREMIUM is read back, in initialize.
     */
    private const val IS_PREMIUM = "IS_PREMIUM"
    private const val PREMIUM_PRODUCT_ID = "PREMIUM_PRODUCT_ID"
    private const val PREMIUM_PURCHASE_TOKEN = "PREMIUM_PURCHASE_TOKEN"

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    lateinit var prefs: SharedPreferences

    /**
     * Called with (false, debugMessage) when the billing flow fails to launch, or (true,
     * productId) when an already acknowledged purchase is granted.
     */
    var premiumCallback: ((Boolean, String?) -> Unit)? = null
    lateinit var billingClient: BillingClient

    val _premiumState = MutableStateFlow<List<ProductDetails>>(emptyList())
    /**
     * Read-only view of _premiumState for observers.
     */
    val premiumState = _premiumState.asStateFlow()

    // Whether premium is granted
    val _premiumFlagFlow = MutableStateFlow(false)
    val premiumFlag = _premiumFlagFlow.asStateFlow()

    /**
     * Registered as the client's purchases-updated listener in initialize.
     */
    val pendingCallback = ClickHandler(23)

    /**
     * Reads back the stored premium flag and connects to Play Billing; once connected, the
     * products and the purchases are queried.
     */
    fun initialize(context: Context) {
        prefs = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        // Seeds the flag from the stored value so premium shows before Play answers; it stays
        // false if nothing was ever granted.
        _premiumFlagFlow.value = prefs.getBoolean(IS_PREMIUM, false)
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(pendingCallback)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // The connection is asynchronous, so the queries run from the setup callback and not right
        // after this call.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logs.logger.info("Billing setup finished: %d", billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                    refreshPurchaseState(null)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only logs; nothing here reconnects, so later calls go to a disconnected client.
                Logs.logger.warn("Billing service disconnected.")
            }
        })
    }

    /**
     * Starts the Play purchase screen for one offer of the product; a refusal is reported through
     * premiumCallback.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String?) {
        if (!this::billingClient.isInitialized) {
            Logs.logger.warn("launchPurchaseFlow called before initialize(). Ignoring.")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // With a null token, no offer is set on the product params.
        if (offerToken != null) productParams.setOfferToken(offerToken)
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        val result = billingClient.launchBillingFlow(activity, params)
        // OK only means the purchase screen opened; the purchase outcome arrives later through the
        // purchases-updated listener.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Logs.logger.warn("Billing flow not launched: %d %s", result.responseCode, result.debugMessage)
            premiumCallback?.invoke(false, result.debugMessage)
        }
    }

    /**
     * Handles a purchase: acknowledges it if needed, otherwise grants premium.
     */
    fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED leads to a grant or an acknowledgement; PENDING does nothing and other
        // states are ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Only the first product ID is used, and it is null if the purchase lists no products.
            val products = purchase.products.firstOrNull()
            Logs.logger.info("Handling purchase. Products: %s", purchase.products)
            if (!purchase.isAcknowledged) {
                Logs.logger.info("Acknowledging purchase.")
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // Acknowledgement is asynchronous; its result goes to the ActionClickListener,
                // which receives the product ID and the purchase.
                billingClient.acknowledgePurchase(params, ActionClickListener(10, products, purchase))
            } else {
                // An already acknowledged purchase is granted at once, for example on a refresh
                // after reinstalling.
                grantPremium(products, purchase.purchaseToken)
                premiumCallback?.invoke(true, products)
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
        }
    }

    /**
     * prefs must already be assigned by initialize. The flow updates at once, while edit with its
     * default settings writes asynchronously through apply.
     */
    fun grantPremium(productId: String?, purchaseToken: String) {
        Logs.logger.info("Granting premium. ProductId: %s", productId)
        _premiumFlagFlow.value = true
        prefs.edit {
            putBoolean(IS_PREMIUM, true)
            // A null productId leaves any previously stored product ID in place.
            if (productId != null) {
                putString(PREMIUM_PRODUCT_ID, productId)
            }
            putString(PREMIUM_PURCHASE_TOKEN, purchaseToken)
        }
    }


    /**
     * Queries Google Play for the details of the premium subscriptions.
     */
    fun queryProductDetails() {
        if (!this::billingClient.isInitialized) {
            Logs.logger.warn("queryProductDetails called before initialize(). Ignoring.")
            return
        }

        // Both subscriptions are requested in one call, so one response carries details for either
        // or both.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ACCESS_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ACCESS_LITE_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Results arrive asynchronously in RemoteConfigHandler; this method returns no value.
        billingClient.queryProductDetailsAsync(params, RemoteConfigHandler(23))
    }

    /**
     * Queries the user's purchases to refresh the premium state.
     */
    fun refreshPurchaseState(callback: ((Boolean) -> Unit)? = null) {
        if (!this::billingClient.isInitialized) {
            Logs.logger.warn("refreshPurchaseState called before initialize(). Ignoring.")
            // Before initialize, the callback still gets an answer: the current cached flag, with
            // no query made.
            callback?.invoke(_premiumFlagFlow.value)
            return
        }

        // Only subscriptions are queried, so one-time purchases are not part of this refresh.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params, PurchasesResponseCallback(callback, 26))
    }
}
