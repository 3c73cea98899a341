package io.tellarel.applock

import android.content.Context
import android.os.Looper
import app.billing.PurchaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Premium state: Play Billing can't be reached here, so the answer is "not premium" unless stored. */
@RunWith(RobolectricTestRunner::class)
class PurchaseStateTest {
    val app = RuntimeEnvironment.getApplication()

    @Test
    fun billingAnswersNotPremiumAndAStoredPurchaseIsReadBack() {
        // A null value means no answer yet; the loop below polls up to 200 times, 10 ms apart,
        // about 2 s in all.
        var answer: Boolean? = null
        PurchaseHandler.refreshPurchaseState { answer = it }
        // The billing library answers from its own thread through the main looper.
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) break
            Thread.sleep(10)
        }
        // With billing unreachable, the answer is false and no purchases are held.
        assertEquals(false, answer)
        assertEquals(emptyList<Any>(), PurchaseHandler.premiumState.value)

        // Only the stored flag is set here, so initialize must read IS_PREMIUM back into
        // premiumFlag.
        app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_PREMIUM", true).commit()
        PurchaseHandler.initialize(app)
        assertTrue(PurchaseHandler.premiumFlag.value)
    }
}
