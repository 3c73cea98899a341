/*
 * Shows a subscription paywall backed by a shared billing helper. onViewCreated records when the
 * paywall was first seen, starts two collector coroutines tied to the view lifecycle, and asks for
 * product details and the current purchase state. It also installs a purchase-result callback,
 * which onDestroyView clears again. launchBilling stores a timestamp and starts the purchase flow.
 * The companion helpers pick a subscription offer for a base plan and work out a percentage
 * saving.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.billing.PurchaseHandler
import com.android.billingclient.api.ProductDetails
import app.common.AppUtils
import app.databinding.PaywallBinding as FragmentPaywallBinding
import io.tellarel.applock.R
import kotlinx.coroutines.launch
import app.listeners.PaywallActionListener
import app.listeners.PaywallCollector
import app.parse.DispatchingFunction
import logging.Logs

class PaywallFragment : Fragment() {

    lateinit var binding: FragmentPaywallBinding
    /**
     * Assigned in onViewCreated; launchBilling writes to it, so launchBilling must only run after
     * the view has been created.
     */
    lateinit var prefs: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The callback captures this fragment, so clearing it keeps it from running against a
        // destroyed view.
        PurchaseHandler.premiumCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("PaywallFragment")
        Logs.debug()

        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        // A stored 0 means "never recorded", so only the first paywall view is timestamped and
        // later views leave it unchanged.
        if (prefs.getLong("FIRST_PAYWALL_VIEW_MILLIS", 0L) == 0L) {
            prefs.edit { putLong("FIRST_PAYWALL_VIEW_MILLIS", System.currentTimeMillis()) }
        }

        binding.toolbar.setNavigationOnClickListener { it.findNavController().navigateUp() }

        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            PaywallCollector(this@PaywallFragment, 3).invoke(this)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            PaywallCollector(this@PaywallFragment, 1).invoke(this)
        }

        PurchaseHandler.queryProductDetails()
        PurchaseHandler.refreshPurchaseState(null)
        // The result is reported by a toast; purchase state is refreshed only after a successful
        // purchase and only while the fragment is still attached.
        PurchaseHandler.premiumCallback = { success, message ->
            DispatchingFunction(this, 4)(success, message)
            if (isAdded && success) {
                PurchaseHandler.refreshPurchaseState(null)
            }
        }

        binding.textRestorePurchases.setOnClickListener(PaywallActionListener(this, 1))
        binding.textManageSubscription.setOnClickListener(PaywallActionListener(this, 2))
    }

    /**
     * The period is an ISO 8601 duration: "P1M" is one month and "P1Y" is one year. Any other
     * value, such as "P1W", returns the fallback, which may be null.
     */
    fun getPeriodLabel(period: String?, fallback: String?): String? = when (period) {
        "P1M" -> getString(R.string.paywall_per_month)
        "P1Y" -> getString(R.string.paywall_per_year)
        else -> fallback
    }

    fun launchBilling(offer: ProductDetails, offerToken: String?) {
        // Returns without effect when the fragment is detached, since requireActivity would throw
        // in that case.
        if (!isAdded) return
        Logs.debug(offer.productId)

        val nowMillis = System.currentTimeMillis()
        prefs.edit { putLong("LAST_RATING_INITIATION_EPOCHS", nowMillis) }
        // Starts the Play Billing purchase flow for the selected product and offer
        PurchaseHandler.launchPurchaseFlow(requireActivity(), offer, offerToken)
    }

    companion object {
        @JvmStatic
        fun findOffer(offer: ProductDetails?, withId: String?): ProductDetails.SubscriptionOfferDetails? {
            // A null product or a null offer list gives an empty list, and then the result is
            // null.
            val matches = offer?.subscriptionOfferDetails.orEmpty().filter {
                // If reading basePlanId throws, that entry counts as not matching instead of
                // failing the whole search.
                try {
                    it.basePlanId == withId
                } catch (_: Throwable) {
                    false
                }
            }
            // The plain base plan (offerId null) is preferred over any promotional offer on the
            // same plan. Otherwise the first match is used, or null if there is none.
            return matches.find { it.offerId == null } ?: matches.firstOrNull()
        }

        @JvmStatic
        fun percentSaved(value: Long, max: Long): Int = if (max <= 0L || value >= max) {
            0
        } else {
            ((1.0 - value.toDouble() / max) * 100).toInt()
        }
    }
}
