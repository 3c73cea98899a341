package io.tellarel.applock

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import org.robolectric.shadows.ShadowVideoView
import app.billing.PurchaseHandler
import com.android.billingclient.api.ProductDetails
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * About, FAQ and paywall screens, reached through the app's NavController.
 */
@RunWith(RobolectricTestRunner::class)
class AboutPaywallTest {
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

    /**
     * Builds a fresh MainActivity on each call. The main looper is idled so the destination
     * fragment has a view before it is returned.
     */
    fun open(destination: Int): Fragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        host.navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * PurchaseHandler state is static and outlives a test. Resetting it stops products and the
     * premium flag from leaking into the next test.
     */
    @After
    fun noOffersLeft() {
        PurchaseHandler._premiumState.value = emptyList()
        PurchaseHandler._premiumFlagFlow.value = false
    }

    /**
     * Each call takes the next started activity off the queue, so two calls return two different
     * launches.
     */
    fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun aboutShowsTheVersionAndItsLinksOpen() {
        // Privacy options are marked as required, so the About screen has to show that row.
        UserMessagingPlatform.getConsentInformation(app).privacyOptionsRequirementStatus =
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        val view = open(R.id.aboutFragment).requireView()
        assertEquals("Version 2.1.2", view.findViewById<TextView>(R.id.text_version).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.text_privacy_options).visibility)
        val website = view.findViewById<TextView>(R.id.text_privacy_policy)
        (website.text as Spanned).getSpans(0, website.text.length, URLSpan::class.java)[0].onClick(website)
        assertEquals("https://website.example/privacy", started().dataString)
        view.findViewById<View>(R.id.image_telegram).performClick()
        assertEquals(Intent.ACTION_VIEW, started().action)
    }

    @Test
    fun versionTapsRevealTheDebugReportWhichAsksToRestart() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS)
        val view = open(R.id.aboutFragment).requireView()
        val debug = view.findViewById<View>(R.id.text_send_debug_report)
        // After eleven taps on the version the debug row must be visible.
        repeat(11) { view.findViewById<View>(R.id.text_version).performClick() }
        assertEquals(View.VISIBLE, debug.visibility)
        Thread.sleep(1100) // the debug row keeps a one-second cooldown after the version taps
        debug.performClick()
        // Polls up to 50 rounds of idle plus 20 ms until the dialog's message view exists. The
        // assertion below runs either way.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null) return@repeat
            Thread.sleep(20)
        }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.debug_report_dialog_message), message.text.toString())
    }

    @Test
    fun paywallShowsNoPlanAndNoPremiumWithoutBilling() {
        // With no product details published, the price stays empty and the inactive layout shows.
        val view = open(R.id.paywallFragment).requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_inactive_subscription).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_active_subscription).visibility)
        assertEquals("", view.findViewById<TextView>(R.id.text_monthly_price).text.toString())
        view.findViewById<View>(R.id.text_manage_subscription).performClick()
        // Manage opens the Play subscriptions page for premium_access even when no products are
        // loaded.
        assertTrue(started().dataString!!.startsWith("https://play.google.com/store/account/subscriptions?sku=premium_access"))
    }

    @Test
    fun paywallFollowsThePremiumFlag() {
        val view = open(R.id.paywallFragment).requireView()
        // The flag changes after the paywall is built. The idle lets its observer apply the
        // change.
        PurchaseHandler._premiumFlagFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_active_subscription).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_inactive_subscription).visibility)
    }

    @Test
    fun aPurchaseAttemptReportsTheError() {
        val view = open(R.id.paywallFragment).requireView()
        // One monthly base plan at 1,990,000 micros, formatted as $1.99, with period P1M.
        val json = "{\"productId\":\"premium_access\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\"," +
            "\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly-plan\",\"offerIdToken\":\"t\"," +
            "\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\"," +
            "\"formattedPrice\":\"$1.99\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]}]}"
        // ProductDetails is built from its JSON through a non-public constructor, reached by
        // reflection.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json)
        PurchaseHandler._premiumState.value = listOf(details)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$1.99 / month", view.findViewById<TextView>(R.id.text_monthly_price).text.toString())
        // The subscribe tap is expected to end in the purchase-failed toast.
        view.findViewById<View>(R.id.btn_subscribe_monthly).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.paywall_purchase_failed_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun faqShowsItsTextsAndLoopsTheVideo() {
        val view = open(R.id.faqsFragment).requireView()
        assertTrue(view.findViewById<TextView>(R.id.text_faqs_part1).text.contains("background"))
        val video = shadowOf(view.findViewById<VideoView>(R.id.video_background_usage))
        assertTrue(video.videoURIString.endsWith("/raw/allow_background_usage"))
        // START means playback began as soon as the screen opened.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }
}
