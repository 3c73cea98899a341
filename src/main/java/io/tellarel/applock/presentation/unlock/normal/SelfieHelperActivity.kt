package io.tellarel.applock.presentation.unlock.normal

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.tellarel.applock.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Transparent activity with an empty layout, started behind the lock overlay so the app is in
 * the foreground while the front camera takes the intruder selfie; the overlay finishes it.
 */
class SelfieHelperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfie_helper)
        // Set under lock, so the onDestroy of an older instance can't clear a newer one.
        synchronized(lock) { currentActivity = this }
    }

    override fun onResume() {
        super.onResume()
        resumed.set(true)
    }

    override fun onPause() {
        // Cleared before super.onPause, so readers see false as soon as pausing starts.
        resumed.set(false)
        super.onPause()
    }

    override fun onDestroy() {
        // Cleared only if this is still the current instance.
        synchronized(lock) { if (currentActivity === this) currentActivity = null }
        super.onDestroy()
    }

    companion object {
        val lock = Any()

        @Volatile
        var currentActivity: Activity? = null

        val resumed = AtomicBoolean(false)
    }
}
