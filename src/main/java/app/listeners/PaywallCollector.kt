package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.billing.PurchaseHandler
import io.tellarel.applock.presentation.fragments.PaywallFragment
import kotlinx.coroutines.CoroutineScope

// Modes 0 and 2 collect a purchase flow, modes 1 and 3 run them tied to the fragment's lifecycle
class PaywallCollector(private val fragment: PaywallFragment, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Observe paywall state
            0 -> PurchaseHandler.premiumFlag.collect(PaywallUpdater(fragment, 0))
            // Mode 1 wraps mode 0, so paywall state is collected each time the lifecycle reaches
            // the given state and collection is cancelled when it drops below it.
            1 -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED, PaywallCollector(fragment, 0))
            // Observe purchase results
            2 -> PurchaseHandler.premiumState.collect(PaywallUpdater(fragment, 1))
            else -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED, PaywallCollector(fragment, 2))
        }
    }
}
