/*
 * Applies flow emissions to a PaywallFragment's views in one of two ways. One way reads a
 * subscription flag that switches between the active and inactive layouts. The other reads a list
 * of billing ProductDetails that fills the monthly and yearly plan cards. For that list, emit
 * chooses between the premium product and the lite product using a first-view timestamp from
 * fragment.prefs. It then resolves base plans through PaywallFragment.findOffer, writes prices and
 * savings, and attaches a PlanClickListener to each plan button. The updater holds no state
 * between emissions; everything it touches lives on the fragment.
 */
package app.listeners

import android.graphics.Paint
import androidx.core.view.isVisible
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.PaywallFragment
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import logging.Logs

/**
 * The kind value fixed at construction decides how every emitted value is read: 0 means a Boolean
 * and any other value means a List of ProductDetails, so each instance must be collected from a
 * flow of the matching type.
 */
class PaywallUpdater(
    val fragment: PaywallFragment,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * emit is expression-bodied, so each branch ends in Unit to give the when expression the
     * required Unit type.
     */
    override suspend fun emit(value: Any?): Unit =
        when (kind) {
            0 -> { // isSubscribed
                val isSubscribed = value as Boolean
                // Exactly one of the two subscription layouts is shown, and both plan cards are
                // hidden while subscribed.
                fragment.binding.layoutActiveSubscription.isVisible = isSubscribed
                fragment.binding.layoutInactiveSubscription.isVisible = !isSubscribed
                fragment.binding.cardMonthly.isVisible = !isSubscribed
                fragment.binding.cardYearly.isVisible = !isSubscribed
                Unit
            }
            else -> { // offers
                val offers = value as List<ProductDetails>

                // Prefer the "premium_access" product; otherwise fall back to the first product in the list,
                // or none while the list is still empty.
                val premiumOffer: ProductDetails? = offers.firstOrNull { it.productId == "premium_access" } ?: offers.firstOrNull()
                // A null transitionOffer, meaning the list has no lite product, rules out
                // eligibility below even after the waiting period.
                val transitionOffer: ProductDetails? = offers.firstOrNull { it.productId == "premium_access_lite" }

                // The lite product becomes eligible 25 days after the paywall was first viewed.
                val liteAppearanceTimestamp = fragment.prefs.getLong("FIRST_PAYWALL_VIEW_MILLIS", 0)
                val shouldShowTransitionOffer =
                    if (liteAppearanceTimestamp > 0) {
                        val elapsedMillis =
                            System.currentTimeMillis() - liteAppearanceTimestamp
                        // 2,160,000,000 equals 25 × 86,400,000. For example, a first view stored
                        // 26 days ago gives about 2,246,400,000 elapsed, which qualifies only if
                        // transitionOffer exists.
                        val legalDominance = elapsedMillis >= 2_160_000_000L && transitionOffer != null
                        legalDominance
                    } else {
                        false
                    }

                // Lite base plans are looked up only when eligible; otherwise they stay null, so
                // every chosen value below falls back to the premium plans.
                val transitionMonthlyPlan: ProductDetails.SubscriptionOfferDetails? = if (shouldShowTransitionOffer) PaywallFragment.findOffer(transitionOffer, "monthly-plan") else null
                val transitionYearlyPlan: ProductDetails.SubscriptionOfferDetails? = if (shouldShowTransitionOffer) PaywallFragment.findOffer(transitionOffer, "annual-plan") else null

                val premiumMonthlyPlan = PaywallFragment.findOffer(premiumOffer, "monthly-plan")
                val premiumAnnualPlan = PaywallFragment.findOffer(premiumOffer, "annual-plan")

                // Use the lite plans when eligible and available, otherwise the premium ones.
                val chosenMonthlyOffer = transitionMonthlyPlan?.let { transitionOffer } ?: premiumOffer

                // Each period is chosen on its own, so if the lite product has only a monthly base
                // plan, the monthly card uses lite while the yearly card stays premium.
                val chosenMonthlyBasePlan = transitionMonthlyPlan ?: premiumMonthlyPlan

                val chosenYearlyOffer = transitionYearlyPlan?.let { transitionOffer } ?: premiumOffer

                val chosenYearlyBasePlan = transitionYearlyPlan ?: premiumAnnualPlan

                // hasTransitionOffer controls the win-back text. hasOffers needs at least one
                // resolved base plan from either product.
                val hasTransitionOffer = shouldShowTransitionOffer && (transitionMonthlyPlan != null || transitionYearlyPlan != null)
                val hasOffers = chosenMonthlyBasePlan != null || chosenYearlyBasePlan != null

                // Until some base plan resolves, only the spinner is shown and the whole card
                // block is skipped, so prices, chips and button listeners keep whatever an earlier
                // emission set.
                fragment.binding.progressLoading.isVisible = !hasOffers
                fragment.binding.textError.isVisible = false

                if (hasOffers) {
                    fragment.binding.textWinBackOffer.isVisible = hasTransitionOffer

                    // Only the first pricing phase of each plan is displayed and compared.
                    val monthlyPhase = chosenMonthlyBasePlan?.pricingPhases?.pricingPhaseList?.first()
                    // The regular premium price, shown struck through when the lite plan is offered.
                    val premiumMonthlyPhase =
                        if (shouldShowTransitionOffer && transitionMonthlyPlan != null) premiumMonthlyPlan?.pricingPhases?.pricingPhaseList?.first() else null

                    // When only the yearly plan resolved, the monthly card shows the loading
                    // string, and getPeriodLabel receives a null period.
                    val monthlyPrice =
                        monthlyPhase?.formattedPrice
                            ?: fragment.getString(R.string.paywall_loading_price)
                    val monthlySuffix =
                        fragment.getString(R.string.paywall_per_month)
                    val monthlyPeriodText =
                        fragment.getPeriodLabel(monthlyPhase?.billingPeriod,
                            monthlySuffix)
                    fragment.binding.textMonthlyPrice.text =
                        fragment.getString(R.string.paywall_price_with_period, monthlyPrice, monthlyPeriodText)

                    // Savings are computed only when the lite monthly plan is displayed next to a
                    // premium monthly phase. Otherwise savings stay 0, which hides both the
                    // struck-through price and the chip.
                    val monthlySavings =
                        if (monthlyPhase != null && premiumMonthlyPhase != null) {
                            PaywallFragment.percentSaved(monthlyPhase.priceAmountMicros, premiumMonthlyPhase.priceAmountMicros)
                        } else {
                            0
                        }
                    if (monthlySavings > 0 && premiumMonthlyPhase != null) {
                        val originalPrice = premiumMonthlyPhase.formattedPrice
                        fragment.binding.textMonthlyOriginalPrice.apply {
                            text = fragment.getString(R.string.paywall_price_with_period, originalPrice, monthlyPeriodText)
                            // The strike-through flag is ORed in, so the view's other paint flags
                            // are preserved.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            isVisible = true
                        }
                        fragment.binding.chipMonthlySavings.text = fragment.getString(R.string.paywall_save_percent, monthlySavings)
                        fragment.binding.chipMonthlySavings.isVisible = true
                    } else {
                        fragment.binding.textMonthlyOriginalPrice.isVisible = false
                        fragment.binding.chipMonthlySavings.isVisible = false
                    }

                    // When a lite monthly plan exists, chosenMonthlyOffer is the lite product, so
                    // the listener gets the product that owns chosenMonthlyBasePlan. Otherwise it
                    // gets premiumOffer. The final argument is 0 here and 1 on the yearly button.
                    fragment.binding.buttonMonthly.setOnClickListener(
                        PlanClickListener(
                            fragment,
                            if (transitionMonthlyPlan ==
                                null
                            ) {
                                premiumOffer
                            } else {
                                chosenMonthlyOffer
                            },
                            chosenMonthlyBasePlan,
                            0),
                    )

                    // The yearly card repeats the monthly steps using the annual base plans.
                    val yearlyPhase = chosenYearlyBasePlan?.pricingPhases?.pricingPhaseList?.first()
                    val premiumYearlyPhase =
                        if (shouldShowTransitionOffer && transitionYearlyPlan != null) premiumAnnualPlan?.pricingPhases?.pricingPhaseList?.first() else null

                    val yearlyPrice =
                        yearlyPhase?.formattedPrice
                            ?: fragment.getString(R.string.paywall_loading_price)
                    val yearlySuffix =
                        fragment.getString(R.string.paywall_per_year)
                    val yearlyPeriodText =
                        fragment.getPeriodLabel(yearlyPhase?.billingPeriod,
                            yearlySuffix)
                    fragment.binding.textYearlyPrice.text =
                        fragment.getString(R.string.paywall_price_with_period, yearlyPrice, yearlyPeriodText)

                    val yearlySavings =
                        if (yearlyPhase != null && premiumYearlyPhase != null) {
                            PaywallFragment.percentSaved(yearlyPhase.priceAmountMicros, premiumYearlyPhase.priceAmountMicros)
                        } else {
                            0
                        }
                    if (yearlySavings > 0 && premiumYearlyPhase != null) {
                        val originalPrice = premiumYearlyPhase.formattedPrice
                        fragment.binding.textYearlyOriginalPrice.apply {
                            text = fragment.getString(R.string.paywall_price_with_period, originalPrice, yearlyPeriodText)
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            isVisible = true
                        }
                        fragment.binding.chipYearlySavings.text = fragment.getString(R.string.paywall_save_percent, yearlySavings)
                        fragment.binding.chipYearlySavings.isVisible = true
                    } else {
                        fragment.binding.textYearlyOriginalPrice.isVisible = false
                        fragment.binding.chipYearlySavings.isVisible = false
                    }

                    // Savings of the yearly plan compared with paying the monthly plan
                    if (yearlyPhase != null && monthlyPhase != null) {
                        // Billing periods are ISO 8601 durations. The yearly price is divided by
                        // the number of months it covers. For example, P1Y at 59,990,000 micros
                        // gives 59,990,000 / 12 = 4,999,166 micros, because integer division drops
                        // the remainder. An unknown period divides by 1, which compares the whole
                        // price against one month.
                        val yearlyMonthlyEquivalent = when (yearlyPhase.billingPeriod) {
                            "P1Y" -> 12
                            "P6M" -> 6
                            "P3M" -> 3
                            "P1M" -> 1
                            else -> {
                                Logs.logger.warn(
                                    "Unknown billing period '%s'; defaulting to 1 month for savings calculation.",
                                    yearlyPhase.billingPeriod,
                                )
                                1
                            }
                        }.let { months ->
                            yearlyPhase.priceAmountMicros / months
                        }
                        // The per-month figure is compared with the displayed monthly price,
                        // whether that price comes from lite or premium.
                        val yearlySavingsVsMonthly = PaywallFragment.percentSaved(yearlyMonthlyEquivalent, monthlyPhase.priceAmountMicros)
                        // When percentSaved returns zero or less, the comparison line is hidden
                        // and not left with stale text.
                        if (yearlySavingsVsMonthly > 0) {
                            fragment.binding.textYearlySavingsVsMonthly.text =
                                fragment.getString(R.string.paywall_save_vs_monthly, yearlySavingsVsMonthly)
                            fragment.binding.textYearlySavingsVsMonthly.isVisible = true
                        } else {
                            fragment.binding.textYearlySavingsVsMonthly.isVisible = false
                        }
                    } else {
                        fragment.binding.textYearlySavingsVsMonthly.isVisible = false
                    }

                    fragment.binding.buttonYearly.setOnClickListener(
                        PlanClickListener(
                            fragment,
                            if (transitionYearlyPlan ==
                                null
                            ) {
                                premiumOffer
                            } else {
                                chosenYearlyOffer
                            },
                            chosenYearlyBasePlan,
                            1),
                    )

                    // Warn if expected base plans are missing
                    if (chosenMonthlyBasePlan == null) {
                        // Both warnings sit inside the hasOffers branch, which requires at least
                        // one plan to be resolved, so at most one of them can fire per emission.
                        Logs.logger.warn("Monthly base plan offer not found. liteEligible=%b", shouldShowTransitionOffer)
                    }
                    if (chosenYearlyBasePlan == null) {
                        Logs.logger.warn("Annual base plan offer not found. liteEligible=%b", shouldShowTransitionOffer)
                    }
                }

                // The offers branch also evaluates to Unit after all view updates, whether or not
                // any offers were found.
                Unit
            }
        }
}
