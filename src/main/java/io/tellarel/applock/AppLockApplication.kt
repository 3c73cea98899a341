package io.tellarel.applock

import android.app.Application
import androidx.work.Configuration
import app.billing.PurchaseHandler
import auth.FingerprintHolder
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class AppLockApplication : Application(), Configuration.Provider {

    /** The last successful unlock: [UnlockTracker.b] its time, [UnlockTracker.c] the time per package. */
    val unlockTracker = UnlockTracker()

    // WorkManager starts on first use with this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)
        PurchaseHandler.initialize(this)
        FingerprintHolder.instance.initialize(this)
    }

    class UnlockTracker {
        @Volatile
        var b: Long = 0L
        val c = ConcurrentHashMap<String, Long>()
    }
}
