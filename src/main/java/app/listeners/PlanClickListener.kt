package app.listeners

import android.view.View
import app.common.AppUtils
import app.intruders.deleteIntruder
import dao.IntruderDao
import app.intruders.IntruderRepository
import logging.Logs
import records.IntruderRecord
import com.android.billingclient.api.ProductDetails as Offer
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as PricingPlan
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.PaywallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener for the subscription plan buttons on the `PaywallFragment` and for deleting
 * an intruder record.
 *
 * For action 0 ("Subscribe Monthly") and action 1 ("Subscribe Yearly") the arguments are the
 * [PaywallFragment], the product and its plan. When the fragment is added and a product is
 * available, they are passed to [PaywallFragment.launchBilling] to start the purchase flow.
 *
 * For any other action the arguments are the [IntruderRecord], the [IntruderDao] and the
 * [IntruderRepository], and the record is deleted on the IO dispatcher.
 */
class PlanClickListener(
    private val owner: Any,
    private val target: Any?,
    private val extra: Any?,
    private val action: Int
) :
    View.OnClickListener {

    /**
     * The constructor arguments are untyped. Their meaning depends on action, and a mismatch
     * throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = owner as PaywallFragment
                val product = target as Offer?
                val plan = extra as PricingPlan?
                if (fragment.isAdded) {
                    Logs.logger.info("Subscribe Monthly button clicked.")
                    if (product != null) {
                        // Launch the billing flow with the correct product and plan
                        fragment.launchBilling(product, plan?.offerToken)
                    } else {
                        Logs.logger.warn("Monthly subscribe clicked but no product available.")
                        AppUtils.showShortToast(fragment.requireContext(),
                            fragment.getString(R.string.something_went_wrong_toast))
                    }
                }
            }

            1 -> {
                val fragment = owner as PaywallFragment
                val product = target as Offer?
                val plan = extra as PricingPlan?
                if (fragment.isAdded) {
                    Logs.logger.info("Subscribe Yearly button clicked.")
                    if (product != null) {
                        // Launch the billing flow with the correct product and plan
                        fragment.launchBilling(product, plan?.offerToken)
                    } else {
                        Logs.logger.warn("Yearly subscribe clicked but no product available.")
                        AppUtils.showShortToast(fragment.requireContext(),
                            fragment.getString(R.string.something_went_wrong_toast))
                    }
                }
            }

            else ->
            {
                // Any action other than 0 or 1 is treated as an intruder deletion.
                val record = owner as IntruderRecord
                val dao = target as IntruderDao
                val repository = extra as IntruderRepository
                // The fields are read on the click thread, so the coroutine uses the record's
                // values as they were at click time.
                val timestamp = record.timestamp
                val photoPath = record.imagePath
                // This scope is not tied to any lifecycle, so the delete continues even if the
                // screen goes away.
                CoroutineScope(Dispatchers.IO).launch {
                    dao.deleteIntruder(timestamp, photoPath, repository)
                }
            }
        }
    }
}
