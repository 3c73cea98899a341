package io.tellarel.applock

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.signin.AnonymousSignIn
import app.ads.ConsentUpdateHandler
import app.pipeline.DeferredRunnable
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/** Hosts the navigation graph; every screen is a fragment in `fragmentContainerView`. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AnonymousSignIn(0, this).run()
        // Refreshes the UMP consent information; the result is only logged (DeferredRunnable 1).
        val consentHandler = ConsentUpdateHandler(this) { DeferredRunnable(1)(it) }
        // One handler is passed twice, as both the success and the failure listener, so either
        // outcome reaches DeferredRunnable 1.
        UserMessagingPlatform.getConsentInformation(this)
            .requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), consentHandler, consentHandler)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent() calls see the extras of this launch, not
        // those of the first one.
        setIntent(intent)
    }
}
