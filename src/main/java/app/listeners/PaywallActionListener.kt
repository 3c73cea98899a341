/*
 * Handles three paywall buttons with one click listener, choosing the behaviour by the action
 * code: 0 navigates back, 1 restores purchases, and any other value opens the Play Store
 * subscription management page. Every branch except 0 first checks fragment.isAdded, so it does
 * nothing once the fragment is detached. The restore branch checks isAdded again inside its
 * completion callback before it hides the spinner.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.billing.PurchaseHandler
import app.common.AppUtils
import logging.Logs
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.PaywallFragment

class PaywallActionListener(private val fragment: PaywallFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Pops back to the previous destination in the fragment's navigation graph.
                fragment.findNavController().navigateUp()
            }

            1 -> {
                if (fragment.isAdded) {
                    Logs.logger.info("User tapped Restore Purchases.")
                    // Show the loading indicator while purchases are restored
                    fragment.binding.progressLoading.visibility = View.VISIBLE

                    // The spinner shown above stays visible until this callback runs.
                    PurchaseHandler.refreshPurchaseState {
                        if (fragment.isAdded) fragment.binding.progressLoading.visibility = View.GONE
                    }
                }
            }

            else -> {
                if (fragment.isAdded) {
                    Logs.logger.info("User tapped Manage Subscription.")
                    try {
                        // Record when the user left for the store
                        with(fragment.prefs.edit()) {
                            // Stores the current time in epoch milliseconds, and apply writes it
                            // to disk asynchronously before the user leaves for the store.
                            putLong(
                                "LAST_RATING_INITIATION_EPOCHS",
                                System.currentTimeMillis()
                            )
                            apply()
                        }
                        // Open the Google Play subscriptions page, pre-filtered to our app's subscription.
                        val productId =
                            fragment.prefs.getString("PREMIUM_PRODUCT_ID", "premium_access")
                        val url =
                            "https://play.google.com/store/account/subscriptions?sku=${productId ?: "premium_access"}&package=${fragment.requireContext().packageName}"
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        // Any exception is caught here, including ActivityNotFoundException when
                        // no app can handle the VIEW intent. It is logged and reported to the user
                        // with a toast.
                        Logs.logger.error(e, "Failed to open Manage Subscription URL.")
                        AppUtils.showLongToast(fragment.requireContext(),
                            fragment.getString(R.string.something_went_wrong_toast))
                    }
                }
            }
        }
    }
}
