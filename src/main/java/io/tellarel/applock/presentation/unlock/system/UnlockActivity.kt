package io.tellarel.applock.presentation.unlock.system

import app.common.AppUtils
import app.lock.ThemeCatalog
import app.lock.ui.LockTextWatcher
import app.databinding.LockScreenBindingBase
import android.os.Bundle
import android.content.SharedPreferences
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import fingerprint.FingerprintCallback
import logging.Logs
import app.appset.AppSetHelper
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import java.util.concurrent.atomic.AtomicBoolean
import applock.overlay.DummyOverlayManager
import applock.overlay.PasswordEditorActionListener
import kotlinx.coroutines.launch
import timestamp.BiometricAuthenticator
import unnamed.DispatchClickListener
import app.background.StartupCoroutine
import flags.FlagSupplier
import app.util.FingerprintAuth

/*
 * UnlockActivity is the activity that is shown when the user is trying to unlock an app.
 */
class UnlockActivity : AppCompatActivity() {

    companion object {
        private val foreground = AtomicBoolean(false)
        @Volatile
        @JvmField
        internal var instance: UnlockActivity? = null
        private val finisher = FlagSupplier(4)

        fun finishInstance() = finisher.finishUnlockActivity()
    }

    lateinit var prefs: SharedPreferences
    lateinit var binding: LockScreenBindingBase
    private var failedAttempts = 0
    private lateinit var lockedAppPackageName: String
    private var smallScreen = false
    private var fingerprintEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)

        // Without the extra, the activity's own package name is used as the locked app.
        lockedAppPackageName = intent.getStringExtra("PACKAGE_NAME") ?: packageName

        /* Set the content view. */
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unlock)

        /* Look up the app icon in the app list. */
        val appIcon = (applicationContext as? AppLockApplication)
            ?.installedApps
            ?.find { it.packageName == lockedAppPackageName }
            ?.icon

        // The icon comes from the application's app list. If the application is of another type,
        // or the package is not in the list, the default system icon is used.
        if (appIcon != null) {
            /* Set the app icon. */
            binding.imageAppIcon.setImageDrawable(appIcon)
        } else {
            Logs.logger.w("App icon not found in appsList for package: %s. Using fallback icon.", lockedAppPackageName)
            binding.imageAppIcon.setImageResource(android.R.mipmap.sym_def_app_icon)
        }

        /* Set the wallpaper, if any. */
        try {
            val customWallpaperUri: String? = prefs.getString(
                "CUSTOM_WALLPAPER_URI", null
            )

            // An empty URI is treated the same as a missing one and falls back to the theme
            // resource.
            if (customWallpaperUri.isNullOrEmpty()) {
                /* Load the theme from drawable resources, default to c_000000. */
                val themeResName = prefs.getString(
                    "THEME_BACKGROUND_RES_NAME", "c_000000"
                )
                val themeId = ThemeCatalog.getBackgroundVectorResId(themeResName)
                binding.imageBackground.setImageResource(themeId)
            } else {
                /* Load the custom wallpaper from the URI. */
                val customWallpaperUriObject = customWallpaperUri.toUri()
                binding.imageBackground.setImageURI(customWallpaperUriObject)
            }
        } catch (ex: Exception) {
            // Any failure while loading the background is only logged. The screen still works
            // without a background.
            Logs.logger.e(ex, "Failed to set background image.")
        }

        /* Determine if the fingerprint lock is active. */
        fingerprintEnabled = prefs.getBoolean(
            "IS_FINGERPRINT_LOCK_ACTIVE",
            true
        ) and AppUtils.hasFingerprintUsable()

        if (fingerprintEnabled) {
            binding.imageFingerprintIconPin.visibility = View.VISIBLE
            binding.imageFingerprintIconPin.setImageResource(R.drawable.icon_fingerprint_normal)
        } else {
            /* Make the fingerprint unlock button disappear. */
            binding.imageFingerprintIconPin.visibility = View.GONE
        }

        // A largest screen dimension of 700 or less counts as small. For example, 700 is small and
        // 701 is not.
        val maxPhysicalScreenDimension = AppUtils.getFoldedScreenHeight(this)
        smallScreen = maxPhysicalScreenDimension <= 700

        /* Reset failed attempts count */
        failedAttempts = 0

        // A missing key gives an empty string, and toString() turns a null result into the text
        // "null". The listeners below are therefore always given a non-null value.
        val patternLockKey = prefs.getString("PATTERN_LOCK_KEY", "").toString()

        // Any stored value other than "PATTERN" or "PASSWORD" falls through to the PIN branch.
        // Only "6-PIN" gives a length of 6; every other value gives 4.
        val passwordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        if (passwordType == "PATTERN") {
            binding.textInstructor.text = AppUtils.getUnlockPrompt(
                context = this,
                password = passwordType,
                isFingerprintEnabled = fingerprintEnabled,
            )
            binding.viewPinLockContainer.visibility = View.GONE
            binding.viewPasswordLockContainer.visibility = View.GONE // Make sure password area is hidden

            /* Hide the fingerprint button. */
            binding.imageFingerprintIconPin.visibility = View.GONE

            /* Set pattern lock view. */
            binding.viewPatternLock.visibility = View.VISIBLE

            if (smallScreen) {
                // Width and height are set to the same dimension, so the pattern view stays square
                // on small screens.
                val layoutParams: ViewGroup.LayoutParams = binding.viewPatternLock.layoutParams
                layoutParams.width  = resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                binding.viewPatternLock.layoutParams = layoutParams
            }

            /* Hide the pattern lines if that option is enabled. */
            if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                binding.viewPatternLock.setLineStyle(3)
            }

            /* Turn off vibration if unlock vibration is disabled. */
            if (!prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                binding.viewPatternLock.isFeedback = false
            }

            /* Set a pattern complete listener. */
            binding.viewPatternLock.setOnPatternListener(AppSetHelper(this, patternLockKey, null, 2))
        } else if (passwordType == "PASSWORD") {
            binding.textInstructor.text = AppUtils.getUnlockPrompt(
                context = this,
                password = passwordType,
                isFingerprintEnabled = fingerprintEnabled,
            )
            binding.viewPinLockContainer.visibility = View.GONE
            binding.viewPatternLock.visibility = View.GONE
            binding.imageFingerprintIconPin.visibility = View.GONE

            if (smallScreen) {
                val layoutParams: ViewGroup.MarginLayoutParams =
                    binding.viewPasswordLockContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.small_password_container_margin)
                binding.viewPasswordLockContainer.layoutParams = layoutParams
            }

            /* Show password container. */
            binding.viewPasswordLockContainer.visibility = View.VISIBLE

            /* Show the keyboard. */
            AppUtils.requestFocusView(applicationContext, binding.passwordDisplay)

            /* Set the visibility of the password. */
            var visible: Boolean = !prefs.getBoolean("HIDE_PATTERN_LINES", false)
            setPasswordVisible(visible)

            /* Set up listener for the 'show password' button. */
            binding.imagePasswordToggle.setOnClickListener {
                visible = !visible
                setPasswordVisible(visible)
            }

            /* Add password check actions. */
            binding.passwordDisplay.addTextChangedListener(LockTextWatcher(this, 1))
            binding.passwordDisplay.setOnEditorActionListener(
                PasswordEditorActionListener(patternLockKey, 0, this)
            )
        } else {
            /* PIN lock (4-PIN or 6-PIN). */
            binding.textInstructor.text = AppUtils.getUnlockPrompt(
                context = this,
                password = passwordType,
                isFingerprintEnabled = fingerprintEnabled,
            )
            binding.viewPatternLock.visibility = View.GONE
            binding.viewPasswordLockContainer.visibility = View.GONE

            if (smallScreen) binding.viewPinLock.setButtonSize(
                resources.getDimensionPixelSize(
                    R.dimen.small_pin_lock_button_size
                )
            )

            /* Hide the digits if that option is enabled. */
            if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                binding.viewPinLock.disableButtonPressAnimation()
            }

            /* Check if the button positions are randomized. If so, then shuffle them. */
            if (prefs.getBoolean("RANDOMIZE_PIN", false)) {
                binding.viewPinLock.enableLayoutShuffling()
            }

            /* Turn off vibration if unlock vibration is disabled. */
            if (!prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                binding.viewPinLock.disableVibration()
            }

            binding.viewPinLockContainer.visibility = View.VISIBLE
            // The PIN view drives the indicator dots from the layout.
            binding.viewPinLock.attachIndicatorDots(binding.indicatorDots)

            if (passwordType == "6-PIN") {
                binding.viewPinLock.setPinLength(6)
            } else {
                binding.viewPinLock.setPinLength(4)
            }

            binding.viewPinLock.setPinLockListener(
                AppSetHelper(this, passwordType, patternLockKey, 4)
            )
        }

        /* Make the forgot password button disappear. */
        binding.textForgotPassword.visibility = View.GONE
        binding.textForgotPassword.setOnClickListener(
            DispatchClickListener(this, 2)
        )

        /* Apply window insets. */
        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The shared instance and the foreground flag are set together under one lock, at the very
        // end of onCreate, after all the views are ready.
        synchronized(this) {
            instance = this
            foreground.set(true)
        }
    }

    override fun onResume() {
        super.onResume()

        /* Close any existing overlay when the activity resumes. */
        synchronized(DummyOverlayManager.lock) {
            DummyOverlayManager.instance?.closeOverlay(addToLockedApps = false)
        }

        /* Determine if the fingerprint lock is active. If so, then start it. */
        val isFingerprintLockActive = prefs.getBoolean(
            "IS_FINGERPRINT_LOCK_ACTIVE",
            true
        )

        val isBiometricLockActive = prefs.getBoolean(
            "IS_BIOMETRIC_LOCK_ACTIVE",
            false
        )

        // The system biometric prompt takes priority over fingerprint. Its setting defaults to
        // false, while the fingerprint setting defaults to true.
        if (isBiometricLockActive and AppUtils.isBiometricAvailable(this)) {
            startBiometricAuth(false)
        } else if (isFingerprintLockActive and AppUtils.hasFingerprintUsable()) {
            startBiometricAuth(true)
        }

        foreground.set(true)
    }

    override fun onPause() {
        super.onPause()

        // Authentication started in onResume is cancelled here, so each resume starts a fresh
        // attempt.
        AppUtils.cancelFingerprintAuth()
        foreground.set(false)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference so the destroyed activity is not kept alive through it; a newer
        // screen that has replaced it keeps its own.
        if (instance === this) instance = null
    }

    override fun onBackPressed() {
        Logs.logger.d("Pressed back button in Unlock Activity.")

        // The default back handling runs from a coroutine on the lifecycle scope instead of
        // directly in this call.
        lifecycleScope.launch {
            StartupCoroutine(this@UnlockActivity, 2).invoke(this)
        }
    }

    fun invokeBackPressed() = super.onBackPressed()

    /* Shows or hides the typed password. */
    fun setPasswordVisible(visible: Boolean) {
        /* Show or hide password text based on the visibility preference. */
        val inputType = if (visible) {
            // TYPE_CLASS_TEXT has to be combined with the variation, because a variation flag has
            // no effect on its own.
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }

        binding.passwordDisplay.inputType = inputType
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        // Null text counts as length 0.
        binding.passwordDisplay.setSelection(binding.passwordDisplay.text?.length ?: 0)

        /* Matching icons based on the visibility state. */
        binding.imagePasswordToggle.setImageResource(
            if (visible) { R.drawable.icon_toggle_show } else { R.drawable.icon_toggle_hide }
        )
    }

    fun startBiometricAuth(isFingerprintAuth: Boolean) {
        try {
            /* Fingerprint authentication or the system biometric prompt. */
            if (isFingerprintAuth) {
                FingerprintAuth.startFingerprintAuth(FingerprintCallback(this, 4))
            } else {
                BiometricAuthenticator.authenticate(this, FingerprintCallback(this, 6))
            }
        } catch (ex: Exception) {
            Logs.logger.e(ex, "Error while starting fingerprint authentication.")
        }
    }

    /**
     * Validates if the provided password is correct, and unlocks the app if it is.
     *
     * Responsible for updating the UI based on the password status.
     *
     * @param passwordType The type of the lock.
     * @param correctPassword The actual password to compare against.
     * @param password The user's inputted password.
     *
     * @return True if the app is unlocked successfully or the attempt limit was exceeded,
     * false otherwise.
     */
    fun checkPassword(
        passwordType: String,
        correctPassword: String,
        password: String,
    ): Boolean {
        // The counter is incremented before the password is compared, so every call counts as an
        // attempt, including a correct one. After five calls, the sixth and later calls hit the
        // limit branch and never compare the password at all.
        failedAttempts++
        if (failedAttempts > 5) {
            /* Change instructor textview's text */
            binding.textInstructor.text = getString(R.string.too_many_failed_attempts)
            Toast.makeText(this, getString(R.string.too_many_failed_attempts), Toast.LENGTH_SHORT).show()

            // Returns true although nothing is unlocked. True here means the input is handled and
            // the attempt is over, matching the documented "attempt limit was exceeded" case.
            return true
        } else if (password == correctPassword) {
            Logs.logger.d("Right password.")

            val bundle = Bundle()
            bundle.putString("password_type", passwordType)
            AppUtils.sendAnalyticsEvent("right_password", bundle)

            /* Change instructor textview's text */
            binding.textInstructor.text = AppUtils.getCorrectCredentialHint(context = this, password = passwordType)

            /* Indicate that the user has authorized the package. */
            AppUtils.recordSuccessfulUnlock(
                context = this,
                packageName = lockedAppPackageName,
                settingsUnlock = true,
            )

            // Runs before leaveUnlockScreen, once the package has been marked as authorized.
            finisher.finishUnlockActivity()

            AppUtils.showPendingIntruderNotice(this)
            return true
        } else {
            Logs.logger.d("Wrong password. Password Type: $passwordType.")
            val bundle = Bundle()
            bundle.putString("password_type", passwordType)
            AppUtils.sendAnalyticsEvent("wrong_password", bundle)

            /* Change instructor textview's text */
            binding.textInstructor.text = AppUtils.getWrongCredentialMessage(context = this, password = passwordType)

            /* Check if 'Intruder Selfie' is enabled. */
            val isIntruderSelfieEnabled = prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false)
            if (isIntruderSelfieEnabled) {

                /* Retrieve the number of attempts, after which the picture is taken. */
                val attemptsBeforeIntruderSelfie: Int = prefs.getInt(
                    "ATTEMPTS_BEFORE_INTRUDER_SELFIE", 4)

                // With the default of 4, the selfie is taken on the fourth wrong entry and on
                // every wrong entry after it, not just once.
                if (failedAttempts >= attemptsBeforeIntruderSelfie) {
                    /* Take a picture of the intruder. */
                    AppUtils.captureIntruderSelfie(context = this, packageName = lockedAppPackageName)
                }
            }

            /* Make 'Forgot password?' button appear. */
            if (failedAttempts >= 3) {
                binding.textForgotPassword.visibility = View.VISIBLE
            }

            /* If the user entered a wrong password 5 times,
               we show "Too many failed attempts" message. */
            if (failedAttempts >= 5) {
                binding.textInstructor.text = getString(R.string.too_many_failed_attempts)
                Toast.makeText(this, getString(R.string.too_many_failed_attempts), Toast.LENGTH_LONG).show()
            }

            /* Return false as the user hasn't unlocked the app. */
            return false
        }
    }
}
