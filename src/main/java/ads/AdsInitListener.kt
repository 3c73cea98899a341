package ads

import app.ads.ConsentHelper
import com.google.android.gms.ads.InitializationStatus
import com.google.android.gms.ads.OnInitializationCompleteListener
import logging.Logs

/** Marks the Mobile Ads SDK as initialised (ConsentHelper.initialized), so MREC ads may load. */
class AdsInitListener : OnInitializationCompleteListener {
    /**
     * Returning onInitialized() directly means the status object is not checked.
     */
    override fun onInitializationComplete(status: InitializationStatus) = onInitialized()

    companion object {
        @JvmStatic
        fun onInitialized() {
            // The flag is written while holding the ConsentHelper monitor, the same lock that
            // other code reading the flag can take.
            synchronized(ConsentHelper) { ConsentHelper.initialized = true }
            Logs.logger.info("AdMob initialized.")
        }
    }
}
