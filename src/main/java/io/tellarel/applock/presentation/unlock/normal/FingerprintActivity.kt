/*
 * Shows the unlock screen and, on each resume, starts one authentication attempt. It uses
 * biometrics when that preference is on and the device supports it, otherwise fingerprint when
 * that is enabled and usable, otherwise nothing. Every pause cancels the attempt, so leaving and
 * returning starts a fresh one. The current activity and its resumed flag live in the companion,
 * so all instances share them and other code can read them. Closing goes through one shared
 * signal, sent on an ACTION_CLOSE intent, on a failed start, or through finishInstance.
 */
package io.tellarel.applock.presentation.unlock.normal

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.common.AppUtils
import app.util.FingerprintAuth
import logging.Logs
import androidx.appcompat.app.AppCompatActivity
import io.tellarel.applock.R
import java.util.concurrent.atomic.AtomicBoolean
import fingerprint.FingerprintCallback
import timestamp.BiometricAuthenticator
import signal.CloseSignal

/**
 * Screen that unlocks a locked app after the user authenticates with
 * fingerprint or biometrics.
 */
class FingerprintActivity : AppCompatActivity() {

    private var packageName: String? = null

    /**
     * Reads and writes the companion's atomic flag, so every instance sees and changes the same
     * value.
     */
    private var resumed: Boolean
        get() = FingerprintActivity.resumed.get()
        set(value) {
            FingerprintActivity.resumed.set(value)
        }

    /**
     * Proxies the companion reference. The setter here is private, but the companion field itself
     * is public.
     */
    private var instance: FingerprintActivity?
        get() = FingerprintActivity.instance
        private set(value: FingerprintActivity?) {
            FingerprintActivity.instance = value
        }

    lateinit var prefs: SharedPreferences

    /**
     * Start authentication and start listen to user fingerprint.
     * [useFingerprint] selects the fingerprint path instead of the biometric one.
     */
    private fun startAuthentication(useFingerprint: Boolean) {
        Logs.logger.d()
        try {
            if (useFingerprint) {
                // Both paths get a callback built the same way, and an exception from either start
                // is caught below.
                FingerprintAuth.startFingerprintAuth(FingerprintCallback(this, 2))
            } else {
                BiometricAuthenticator.authenticate(this, FingerprintCallback(this, 2))
            }
        } catch (e: Exception) {
            Logs.logger.e(e, "Error while starting fingerprint authentication.")
            Logs.logger.d()
            // The close is posted to the main looper instead of sent inline, so it runs after the
            // current onResume call has returned.
            Handler(Looper.getMainLooper()).post {
                closer.send()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logs.logger.d()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fingerprint)
        // Initializing shared preferences
        prefs = getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        // Without the extra, this falls back to this app's own package name, so the field is
        // non-null after onCreate.
        packageName = intent.getStringExtra("PACKAGE_NAME") ?: getPackageName()

        synchronized(this) {
            instance = this
            resumed = true
        }
    }

    override fun onDestroy() {
        Logs.logger.d()

        super.onDestroy()
        // removing the instance of fingerprint activity, unless a newer one has replaced it
        if (instance === this) instance = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logs.logger.d(arrayOf(intent.action))
        if (intent.action == "ACTION_CLOSE") {
            Logs.logger.d()
            closer.send()
        }
    }

    override fun onPause() {
        super.onPause()

        Logs.logger.d()
        // Cancelling here means no attempt keeps listening while the screen is paused, and
        // onResume starts a new one each time.
        AppUtils.cancelFingerprintAuth()

        resumed = false
    }

    override fun onResume() {
        super.onResume()

        Logs.logger.d()
        var authenticate = true

        // With neither key saved, fingerprint counts as on and biometric as off, so only the
        // fingerprint branch can run.
        val fAuth = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val bAuth = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)

        // Biometric wins when both are enabled. Because `and` does not short-circuit, the
        // availability check runs even when bAuth is false.
        if (bAuth and AppUtils.isBiometricAvailable(this)) {
            authenticate = false
            startAuthentication(false)
        } else if (fAuth and AppUtils.hasFingerprintUsable()) {
            startAuthentication(true)
            authenticate = false
        }

        if (authenticate) {
            Logs.logger.d()
        }

        resumed = true
    }

    override fun onStop() {
        super.onStop()
        Logs.logger.d()
    }

    companion object {
        @Volatile
        var instance: FingerprintActivity? = null
        val closer = CloseSignal(2)

        val resumed = AtomicBoolean(false)

        /**
         * Lets other code close the screen through the shared signal without holding an activity
         * reference.
         */
        fun finishInstance() = closer.send()
    }
}
