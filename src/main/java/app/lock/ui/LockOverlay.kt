/*
 * Shows a full-screen lock window over another app on behalf of the lock service, builds pattern,
 * password or PIN input from shared preferences, and fills the top area with an MREC ad, an
 * in-house feature prompt or the locked app's icon. openOverlayWindow runs configureLockScreen
 * under the mutex, adds the reused root view to the WindowManager and sets isBusy; close finishes
 * any open selfie helper activity and hands teardown to a close coroutine. Listeners built in
 * configureLockScreen lead to checkPassword, which counts attempts, updates the status text and,
 * on a match, posts the unlock runnable 250 ms later. All view work runs on a main-dispatcher
 * scope, and pendingJob holds the latest watchdog coroutine, with any earlier one cancelled first.
 */
package app.lock.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.ads.ConsentHelper
import app.ads.MrecAdManager
import app.billing.PurchaseHandler
import unnamed.DispatchClickListener
import unnamed.ActionClickListener
import com.google.android.ump.UserMessagingPlatform
import com.msinghal34.pinlockview.PinLockView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.databinding.WindowOverlayBinding
import insets.ContainerInsetsListener
import insets.ForgotPasswordInsetsListener
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import io.tellarel.applock.presentation.service.AppLockService
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.normal.SelfieHelperActivity
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logs
import model.PromptItem
import navigation.KeyListener
import app.appset.AppSetHelper
import pin.PinListener
import app.lock.ThemeCatalog
import app.common.AppUtils

/**
 * One inflated view and one set of layout params are reused for every lock, so per-lock state such
 * as failedAttempts, key listeners and the layout listener is reset in configureLockScreen instead
 * of by building a new view.
 */
class LockOverlay(val service: AppLockService) {

    /**
     * Every lock setting is read from this private preferences file; for example PASSWORD_TYPE
     * defaults to "PATTERN" and HIDE_PATTERN_LINES to false wherever they are read below.
     */
    val prefs: SharedPreferences = service.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

    /**
     * Main dispatcher because the coroutines touch views and the WindowManager; SupervisorJob
     * keeps one failed child from cancelling the scope and the later coroutines launched on it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Checked and set inside the mutex in openOverlayWindow, after addView has succeeded, so a
     * second open request while the window is up returns early.
     */
    val isBusy = AtomicBoolean(false)

    /**
     * Serialises the check of isBusy with configureLockScreen and addView, so two open requests
     * arriving together cannot both pass the check.
     */
    val mutex = Mutex()

    /**
     * Latest watchdog coroutine started by scheduleAd or checkPassword; both cancel the previous
     * job before storing a new one.
     */
    var pendingJob: Job? = null
    val windowManager: WindowManager = service.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val binding: WindowOverlayBinding
    val layoutParams: WindowManager.LayoutParams
    /**
     * Reset to 0 in configureLockScreen and raised by one on every checkPassword call, the correct
     * one included, so a right answer on the first try leaves it at 1.
     */
    var failedAttempts = 0
    /**
     * The two flags give three cases: both true is reported as "Legacy" and shows the fingerprint
     * icon, only fingerprintEnabled is "Biometric", and both false is "None".
     */
    var fingerprintEnabled = false
    var legacyFingerprint = false
    /**
     * Set from the screen height in dp: 680 dp makes smallScreen true but leaves smallBanner
     * false, while 650 dp sets both.
     */
    var smallScreen = false

    /**
     * Whole days since onboarding; it drives the MREC gate (5 days or more) and the prompt chances
     * in showPromoOrIcon.
     */
    var daysSinceInstall = 0L
    var smallBanner = false
    var showMrec = false
    /**
     * Registered only for the password type and removed at the start of each configureLockScreen,
     * so repeated opens do not stack layout listeners on the reused view tree.
     */
    var layoutListener: GlobalLayoutListener? = null
    /**
     * A single watcher instance lets the password branch remove it before adding it, so each open
     * leaves exactly one copy attached to the field.
     */
    val textWatcher = LockTextWatcher(this, 0)

    init {
        // Inflated through a ContextThemeWrapper so the layout resolves attributes from
        // R.style.AppTheme; there is no parent here because the WindowManager attaches the root
        // later in openOverlayWindow.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ContextThemeWrapper(service, R.style.AppTheme)),
            R.layout.window_overlay,
            null,
            false
        )

        // Covers the whole screen; the window type depends on the API level because
        // TYPE_APPLICATION_OVERLAY exists only from API 26.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                // Below API 26 the older TYPE_SYSTEM_ALERT type is used instead.
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            },
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            PixelFormat.OPAQUE
        ).apply {
            // The lock is shown in portrait only, whatever the locked app's orientation.
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            gravity = Gravity.CENTER

            // Below API 30 the window resizes for the keyboard; from API 30 on it asks for the
            // keyboard to stay visible, and the inset listeners set in configureLockScreen handle
            // layout.
            softInputMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            }

        }
    }

    fun openOverlayWindow(packageName: String) {
        // Launched on the main scope so the view setup and addView run on the UI thread.
        scope.launch {
            mutex.withLock {
                // An overlay already on screen is left as it is, so its attempt count is kept and
                // the view is never added twice.
                if (isBusy.get()) return@launch
                // Configuration finishes before addView, so the window never appears with the
                // previous lock's state.
                configureLockScreen(packageName)
                windowManager.addView(binding.root, layoutParams)
                isBusy.set(true)
            }
            // Done outside the mutex, after the view is attached; only the text password needs
            // focus and the keyboard.
            if (prefs.getString("PASSWORD_TYPE", "PATTERN") == "PASSWORD") {
                focusInput()
            }
            // The watchdog coroutine in mode 0 is started only when some fingerprint unlock was
            // enabled by configureLockScreen.
            if (fingerprintEnabled) {
                scheduleAd(packageName)
            }
        }
    }

    /**
     * Called to dismiss the lock; the window itself is removed by the close coroutine, not here.
     */
    fun close(forceClose: Boolean) {
        Logs.debug("Closing overlay window. forceClose: $forceClose")
        // Reads currentActivity under SelfieHelperActivity.lock so it cannot change between the
        // null check and finish; overridePendingTransition(0, 0) closes it without an animation.
        synchronized(SelfieHelperActivity.lock) {
            val activity = SelfieHelperActivity.currentActivity
            if (activity != null) {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
        // Teardown runs as a coroutine on the same main scope as the open path.
        scope.launch { OverlayCloseCoroutine(this@LockOverlay, forceClose, 0).run() }
    }

    /**
     * Rebuilds the whole lock UI for one package from current preferences; openOverlayWindow calls
     * it under the mutex before the view is added.
     */
    fun configureLockScreen(packageName: String) {
        val fingerprintConfig = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val legacyFingerprintConfig = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
        // The biometric preference is checked first and wins: with both preferences on and
        // biometrics available, legacyFingerprint ends up false. The infix and evaluates both
        // operands, so the availability call runs even when the preference is off.
        if (legacyFingerprintConfig and AppUtils.isBiometricAvailable(service)) {
            fingerprintEnabled = true
            legacyFingerprint = false
        } else if (fingerprintConfig and AppUtils.hasFingerprintUsable()) {
            fingerprintEnabled = true
            legacyFingerprint = true
        } else {
            fingerprintEnabled = false
            legacyFingerprint = false
            Logs.trace()
        }

        // Uses the folded-screen height in dp; 700 and below counts as small, and under 656 also
        // picks the small banner.
        val screenHeightDp = AppUtils.getFoldedScreenHeight(service)
        smallScreen = screenHeightDp <= 700
        smallBanner = screenHeightDp < 656

        val lockContentView: FrameLayout = binding.layoutContent
        // Inset listeners are set on each open because the window is laid out in screen with a
        // translucent navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(lockContentView, ContainerInsetsListener(2))

        ViewCompat.setOnApplyWindowInsetsListener(binding.textForgotPassword, ForgotPasswordInsetsListener(2))

        // A custom wallpaper URI takes precedence; otherwise the stored built-in name, defaulting
        // to c_000000, is mapped to a vector resource. Any error is logged and the lock goes on
        // without a new background.
        try {
            val customUriStr: String? = prefs.getString("CUSTOM_WALLPAPER_URI", null)
            if (!customUriStr.isNullOrEmpty()) {
                val customUri: Uri = Uri.parse(customUriStr)
                binding.imageBackground.setImageURI(customUri)
            } else {
                val builtInResName: String? = prefs.getString("THEME_BACKGROUND_RES_NAME", "c_000000")
                val resId: Int = ThemeCatalog.getBackgroundVectorResId(builtInResName)
                binding.imageBackground.setImageResource(resId)
            }
        } catch (e: Exception) {
            Logs.error(e, "Failed to set background image.")
        }

        // The root takes focus so its key listener receives keys; the app's own package gets no
        // key listener at all.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        if (packageName == service.packageName) {
            binding.root.setOnKeyListener(null)
        } else {
            binding.root.setOnKeyListener(KeyListener(this, 2))
        }

        // Drops the listener left by the previous open before a new one may be added in the
        // password branch.
        layoutListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null

        val passwordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        // Hours are converted with truncation, so 119 hours gives 4 days and misses the 5-day MREC
        // gate.
        daysSinceInstall = TimeUnit.HOURS.toDays(AppUtils.getOnboardingDays(service))

        try {
            val mrecEnabledRemoteConfig = FirebaseRemoteConfig.getInstance().getBoolean("mrec_ads_enabled")
            val isOldEnough = daysSinceInstall >= 5
            val isPremium = PurchaseHandler.premiumFlag.value
            // The MREC needs all three conditions: remote config on, at least 5 days since
            // onboarding and not premium.
            showMrec = mrecEnabledRemoteConfig && isOldEnough && !isPremium

            if (showMrec) {

                val fingerprintStatus =
                    if (!fingerprintEnabled) "None" else if (legacyFingerprint) "Legacy" else "Biometric"

                val consentInformation = UserMessagingPlatform.getConsentInformation(service)
                val canRequestAdsValue = consentInformation.canRequestAds()

                // Loading state and view are read together under MrecAdManager.lock so they match
                // each other.
                val isMrecLoaded = synchronized(MrecAdManager.lock) {
                    !MrecAdManager.loading && MrecAdManager.mrecView != null
                }

                // A loaded ad that is not stale is shown; otherwise the promo or icon path is
                // used, and the event names the cause, "mrec_not_loaded" or "mrec_stale".
                if (isMrecLoaded && !MrecAdManager.isReloadNeeded()) {

                    showMrecAd(passwordType)

                    val bundle = Bundle()
                    bundle.putString("fingerprint", fingerprintStatus)
                    bundle.putBoolean("smallBanner", smallBanner)
                    bundle.putBoolean("canRequestAds", canRequestAdsValue)
                    AppUtils.sendAnalyticsEvent("mrec_loaded", bundle)
                } else {
                    showPromoOrIcon(packageName)

                    val bundle = Bundle()
                    bundle.putString("fingerprint", fingerprintStatus)
                    bundle.putBoolean("smallBanner", smallBanner)
                    bundle.putBoolean("canRequestAds", canRequestAdsValue)
                    if (!isMrecLoaded) {
                        AppUtils.sendAnalyticsEvent("mrec_not_loaded", bundle)
                    } else {
                        AppUtils.sendAnalyticsEvent("mrec_stale", bundle)
                    }
                }
            } else {

                // Premium users skip prompts and always see the locked app's icon.
                if (isPremium) {

                    showAppIcon(packageName)
                } else {

                    showPromoOrIcon(packageName)
                }

                val bundle = Bundle()
                bundle.putBoolean("configEnabled", mrecEnabledRemoteConfig)
                bundle.putBoolean("oldEnough", isOldEnough)
                bundle.putBoolean("isPremium", isPremium)
                AppUtils.sendAnalyticsEvent("mrec_skip", bundle)
            }
        } catch (ex: Exception) {
            Logs.error(ex, "Error showing ad or loading app icon.")

            binding.viewAdContainer.visibility = View.GONE
            binding.viewInHouseAd.visibility = View.GONE
            binding.imageAppIcon.visibility = View.VISIBLE

            binding.imageAppIcon.setImageResource(R.mipmap.ic_launcher)
        }

        // Set before the type branch; the pattern and password branches hide the icon again, so it
        // stays visible only for the PIN types.
        if (legacyFingerprint) {
            binding.imageFingerprintIconPin.visibility = View.VISIBLE
            binding.imageFingerprintIconPin.setImageResource(R.drawable.icon_fingerprint_normal)
        } else {
            binding.imageFingerprintIconPin.visibility = View.GONE
        }

        // A fresh lock starts with no attempts counted.
        failedAttempts = 0

        // The stored key is handed to each input listener, which checks entries against it.
        val patternLockKey = prefs.getString("PATTERN_LOCK_KEY", "").toString()

        // Any type other than "PATTERN" or "PASSWORD", such as "6-PIN", falls to the PIN branch.
        when (passwordType) {
            "PATTERN" -> {
                binding.textStatus.text = AppUtils.getUnlockPrompt(service, passwordType, legacyFingerprint)
                binding.viewPinLockContainer.visibility = View.GONE
                binding.viewPasswordLockContainer.visibility = View.GONE
                binding.imageFingerprintIconPin.visibility = View.GONE
                binding.viewPatternLock.visibility = View.VISIBLE
                // On small screens the pattern grid shrinks to the small dimension in both width
                // and height.
                if (smallScreen) {
                    val patternParams = binding.viewPatternLock.layoutParams
                    patternParams.width =
                        service.resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                    patternParams.height =
                        service.resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                    binding.viewPatternLock.layoutParams = patternParams
                }
                // HIDE_PATTERN_LINES chooses between line style 3 and line style 1.
                if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                    binding.viewPatternLock.setLineStyle(3)
                } else {
                    binding.viewPatternLock.setLineStyle(1)
                }
                binding.viewPatternLock.isFeedback = prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)
                // The listener gets the key and package, so each pattern is checked for this lock
                // only.
                binding.viewPatternLock.setOnPatternListener(AppSetHelper(this, patternLockKey, packageName, 2))
            }

            "PASSWORD" -> {
                binding.textStatus.text = AppUtils.getUnlockPrompt(service, passwordType, legacyFingerprint)
                binding.viewPinLockContainer.visibility = View.GONE
                binding.viewPatternLock.visibility = View.GONE
                binding.imageFingerprintIconPin.visibility = View.GONE
                if (smallScreen) {
                    val containerParams =
                        binding.viewPasswordLockContainer.layoutParams as ViewGroup.MarginLayoutParams
                    containerParams.bottomMargin =
                        service.resources.getDimensionPixelSize(R.dimen.small_password_container_margin)
                    binding.viewPasswordLockContainer.layoutParams = containerParams
                }
                binding.viewPasswordLockContainer.visibility = View.VISIBLE
                // Stored in layoutListener so the next configureLockScreen can remove it.
                val listener = GlobalLayoutListener(this)
                layoutListener = listener
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)

                // The hide-lines preference also decides whether the password starts out hidden.
                var isPasswordVisible = !prefs.getBoolean("HIDE_PATTERN_LINES", false)
                // Sets input type and icon at once; the click handler toggles the captured local,
                // so each open restarts from the preference.
                setPasswordVisible(isPasswordVisible)
                binding.imagePasswordToggle.setOnClickListener {
                    isPasswordVisible = !isPasswordVisible
                    setPasswordVisible(isPasswordVisible)
                }
                // Removing first keeps a single copy of the shared watcher on the reused field.
                binding.editPassword.removeTextChangedListener(textWatcher)
                binding.editPassword.addTextChangedListener(textWatcher)
                binding.editPassword.setOnEditorActionListener(
                    PasswordEditorActionListener(this, patternLockKey, packageName)
                )
            }

            else -> {
                binding.textStatus.text = AppUtils.getUnlockPrompt(service, passwordType, legacyFingerprint)
                binding.viewPatternLock.visibility = View.GONE
                binding.viewPasswordLockContainer.visibility = View.GONE
                // On small screens the PIN buttons use the small button size.
                if (smallScreen) {
                    binding.pinLockView.setButtonSize(
                        service.resources.getDimensionPixelSize(R.dimen.small_pin_lock_button_size)
                    )
                }
                if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                    binding.pinLockView.disableButtonPressAnimation()
                } else {
                    val pinLockView: PinLockView = binding.pinLockView
                    pinLockView.enableButtonPressAnimation()
                }
                // Either the shuffled layout or a fixed 1–9 then 0 key order is set.
                if (prefs.getBoolean("RANDOMIZE_PIN", false)) {
                    binding.pinLockView.enableLayoutShuffling()
                } else {
                    binding.pinLockView.setCustomKeySet(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0))
                }
                if (prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) binding.pinLockView.enableVibration()
                else binding.pinLockView.disableVibration()
                // Cleared before showing so digits from the previous lock are gone.
                binding.pinLockView.resetPinLockView()
                binding.viewPinLockContainer.visibility = View.VISIBLE
                binding.pinLockView.attachIndicatorDots(binding.indicatorDots)
                // Only "6-PIN" uses six digits; every other PIN type gets four.
                if (passwordType == "6-PIN") {
                    binding.pinLockView.setPinLength(6)
                } else {
                    binding.pinLockView.setPinLength(4)
                }
                binding.pinLockView.setPinLockListener(PinListener(this, passwordType, patternLockKey, packageName))
            }
        }

        // Hidden on each open; checkPassword shows it again after the third wrong attempt.
        binding.textForgotPassword.visibility = View.GONE
        binding.textForgotPassword.setOnClickListener(DispatchClickListener(this, 1))
    }

    /**
     * The app's own package always shows its icon. For other apps, days 1 to 4 give a one-in-ten
     * chance of a feature prompt; from day 5, with the remove-ads conditions met, a remove-ads
     * prompt has a shrinking chance; in every other case, including day 0, the icon is shown.
     */
    fun showPromoOrIcon(packageName: String) {
        val isHome = packageName == service.packageName
        if (isHome) {
            showAppIcon(packageName)
        } else {
            val packageManager = service.packageManager
            val installer = AppUtils.getInstallerPackage(packageManager)
            // isSamsungInstaller compares the installer with one fixed package name, and when true
            // the remove-ads prompt is not offered.
            val isSamsungInstaller = installer == "com.sec.android.app.samsungapps"

            val isSubscriptionEnabled = FirebaseRemoteConfig.getInstance().getBoolean("subscription_enabled")

            val isInstalledDaysOneToFive =
                daysSinceInstall >= 1 && daysSinceInstall < 5
            val isInstalledDaysFiveOrMore = daysSinceInstall >= 5
            if (isInstalledDaysOneToFive) {
                // Draws from 0 to 9, so a prompt is tried on about one lock in ten.
                val chance = (0 until 10).random()
                if (chance == 0) {
                    // Each item is enabled only while its feature seems unused, such as the themes
                    // prompt while the background is still c_000000 or the pattern prompt while
                    // the type is "PIN"; the last item is always enabled.
                    val inAppAdsCouldBeShown = listOf(
                        PromptItem(
                            "TRY_THEMES",
                            R.string.try_themes, "\uD83C\uDFA8",
                            prefs.getString(
                                "THEME_BACKGROUND_RES_NAME",
                                "c_000000"
                            ).equals("c_000000", false)
                        ),
                        PromptItem(
                            "TRY_INTRUDER_SELFIE",
                            R.string.catch_intruders_with_selfie, "\uD83D\uDCF8",
                            prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false)
                                .not()
                        ),
                        PromptItem(
                            "TRY_HIDE_APP_ICON",
                            R.string.hide_app_lock_icon,
                            "\uD83E\uDEE3",
                            prefs.getInt("HIDE_APP_ICON_INDEX", 0) == 0
                        ),
                        PromptItem(
                            "TRY_PATTERN_LOCK",
                            R.string.try_pattern_lock,
                            "\uD83D\uDD11",
                            prefs.getString(
                                "PASSWORD_TYPE",
                                "PATTERN"
                            ) == "PIN"
                        ),
                        PromptItem(
                            "LOCK_RECENT_APPS",
                            R.string.lock_recent_apps, "\uD83D\uDD10",
                            prefs.getBoolean(
                                "IS_RECENTS_SCREEN_LOCKED",
                                false
                            ).not()
                        ),
                        PromptItem(
                            "TRY_UNINSTALLATION_PROTECTION",
                            R.string.try_uninstallation_protection,
                            "\uD83D\uDD12",
                            AppUtils.isDeviceAdminActive(service).not()
                        ),
                        PromptItem(
                            "HOW_TO_USE_APP_LOCK",
                            R.string.use_app_lock_vip_properly, "\uD83C\uDF31",
                            true
                        )
                    )
                    val availableAds =
                        inAppAdsCouldBeShown.filter { it.enabled }
                    if (availableAds.isEmpty()) {
                        Logs.debug("No app feature prompts available. Showing app icon instead.")

                        showAppIcon(packageName)
                        return
                    } else {
                        // Picks one enabled prompt with equal odds.
                        val randomAd = availableAds.random()
                        showInHouseAd(randomAd)
                    }
                } else {
                    showAppIcon(packageName)
                }
            } else if (isInstalledDaysFiveOrMore && !isSamsungInstaller && isSubscriptionEnabled) {
                // The remove-ads prompt gets rarer each day past the fifth, down to one in a hundred.
                val chance = (0 until min(100L, (daysSinceInstall - 5) * 10 + 10).toInt()).random()
                // With range min(100, (days - 5) * 10 + 10): day 5 gives 10 values (1 in 10), day
                // 7 gives 30 (1 in 30), and from day 14 on the range stays at 100.
                if (chance == 0) {
                    showInHouseAd(PromptItem("REMOVE_ADS", R.string.remove_ads, "\uD83D\uDC51", true))
                } else {
                    showAppIcon(packageName)
                }
            } else {
                showAppIcon(packageName)
            }
        }
    }

    /**
     * Drops focus, makes the field focusable again and posts the runnable, so it runs after the
     * current main-thread work, once the window is attached.
     */
    fun focusInput() {
        binding.editPassword.apply {
            clearFocus()
            isFocusable = true
            isFocusableInTouchMode = true
            post(UnlockRunnable(this@LockOverlay, 0))
        }
    }

    /**
     * Empties the field and hides the keyboard after dropping focus.
     */
    fun clearInput() {
        binding.editPassword.apply {
            clearFocus()
            text?.clear()
            AppUtils.hideKeyboard(context, this)
        }
    }

    /**
     * Counts the attempt before comparing, so the sixth call has failedAttempts 6 and returns true
     * with the lockout text, without comparing. On a match it returns true after scheduling the
     * unlock; a wrong entry returns false.
     */
    fun checkPassword(
        passwordType: String,
        correctPassword: String,
        password: String,
        packageName: String
    ): Boolean {
        failedAttempts++

        val limitOfAttemptsReached = failedAttempts > 5
        if (limitOfAttemptsReached) {
            binding.textStatus.text =
                service.getString(R.string.too_many_failed_attempts)
            return true
        }

        // Plain string equality against the stored key passed in by the input listener.
        val isPasswordRight = password == correctPassword
        if (isPasswordRight) {
            Logs.debug("Right password.")
            Bundle().let {
                it.putString("password_type", passwordType)
                AppUtils.sendAnalyticsEvent("right_password", it)
            }


            // Status shows the correct-credential hint before the unlock runs.
            binding.textStatus.text = AppUtils.getCorrectCredentialHint(service, passwordType)

            AppUtils.recordSuccessfulUnlock(service, packageName, false)
            // The unlock runnable runs 250 ms later on the main looper, so the hint is on screen
            // for that time.
            Handler(Looper.getMainLooper()).postDelayed(UnlockRunnable(this, 1), 250L)
            AppUtils.showPendingIntruderNotice(service)
            AppUtils.maybeRequestRating(service)

            return true
        } else {
            Logs.debug("Wrong password. Password Type: $passwordType.")
            Bundle().let {
                it.putString("password_type", passwordType)
                AppUtils.sendAnalyticsEvent("wrong_password", it)
            }


            binding.textStatus.text =
                AppUtils.getWrongCredentialMessage(service, passwordType)

            // With intruder selfies on, the threshold defaults to 4: the fourth wrong attempt
            // triggers a capture, directly if FingerprintActivity is resumed, or else through the
            // watchdog in mode 1, which replaces any pending job.
            val isIntruderDetectionOn =
                prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false)
            if (isIntruderDetectionOn) {
                val maxAttemptsReached = failedAttempts >= prefs.getInt(
                    "ATTEMPTS_BEFORE_INTRUDER_SELFIE",
                    4
                )
                if (maxAttemptsReached) {
                    if (FingerprintActivity.resumed.get()) {
                        AppUtils.captureIntruderSelfie(service, packageName)
                    } else {
                        pendingJob?.cancel()
                        pendingJob =
                            scope.launch { FingerprintWatchdogCoroutine(this@LockOverlay, packageName, 1).run() }

                    }
                }
            }

            // The forgot-password link appears from the third wrong attempt, but never when the
            // locked package is this app itself.
            if (failedAttempts >= 3 && packageName != service.packageName) {
                binding.textForgotPassword.visibility = View.VISIBLE
            }

            // On the fifth wrong attempt the wrong-credential message is replaced by the lockout
            // text.
            if (failedAttempts >= 5) {
                binding.textStatus.text =
                    service.getString(R.string.too_many_failed_attempts)
            }
        }
        return false
    }

    /**
     * Switches between visible and hidden password input, moves the caret to the end of the
     * current text (0 when empty) and updates the toggle icon.
     */
    fun setPasswordVisible(isVisible: Boolean) {
        val inputType: Int = if (isVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.editPassword.inputType = inputType
        binding.editPassword.setSelection(binding.editPassword.text?.length ?: 0)
        binding.imagePasswordToggle.setImageResource(
            if (isVisible) R.drawable.icon_toggle_show else R.drawable.icon_toggle_hide
        )
    }

    /**
     * Hides both ad views, then looks the package up in the application's installed app list. If
     * no icon is found it uses the system default icon, warning only for packages other than this
     * app.
     */
    fun showAppIcon(packageName: String) {
        binding.viewInHouseAd.visibility = View.GONE
        binding.viewAdContainer.visibility = View.GONE
        binding.imageAppIcon.visibility = View.VISIBLE

        val app = service.applicationContext as? AppLockApplication
        var appIcon: Drawable? = null

        app?.installedApps?.let { appsList ->
            val appInfo = appsList.firstOrNull { it.packageName == packageName }
            appIcon = appInfo?.icon
        }

        if (appIcon != null) {
            binding.imageAppIcon.setImageDrawable(appIcon)
        } else {
            if (packageName != service.packageName) {
                val message = "App icon not found in appsList for package: %s. Using fallback icon."
                Logs.warn(message, packageName)
            }
            binding.imageAppIcon.setImageResource(android.R.mipmap.sym_def_app_icon)
        }
    }

    /**
     * Shows one prompt item in place of the ad and icon and logs an impression event with its
     * type.
     */
    fun showInHouseAd(ad: PromptItem) {
        Logs.debug("Showing in house ad: ${ad.type}.")
        binding.viewInHouseAd.visibility = View.VISIBLE
        binding.viewAdContainer.visibility = View.GONE
        binding.imageAppIcon.visibility = View.GONE
        binding.textInHouseAdEmoji.text = ad.emoji
        binding.textInHouseAdTitle.text = service.getString(ad.titleRes)
        binding.viewInHouseAd.setOnClickListener(ActionClickListener(2, ad, this))
        Bundle().let {
            it.putString("type", ad.type)
            AppUtils.sendAnalyticsEvent("inhouse_ad_impression", it)
        }
    }

    /**
     * pendingLockScreen is set before the checks, so it is recorded even when the ad cannot be
     * shown. The view is read under MrecAdManager.lock, and the method returns early if the ads
     * SDK is not initialised or no view is loaded.
     */
    fun showMrecAd(passwordType: String) {
        Logs.debug("Showing MREC ad for password type: $passwordType")
        binding.viewInHouseAd.visibility = View.GONE
        binding.viewAdContainer.visibility = View.VISIBLE
        binding.imageAppIcon.visibility = View.GONE
        val mrec = binding.viewAdContainer
        MrecAdManager.pendingLockScreen = passwordType
        val mrecViewLocal: View?
        synchronized(MrecAdManager.lock) {
            mrecViewLocal = MrecAdManager.mrecView
            if (!ConsentHelper.initialized) {
                Logs.warn("AdMob is not initialized yet.")
                return
            }
            if (mrecViewLocal == null) {
                Logs.warn("MREC Ad is not loaded.")
                return
            }
        }
        (mrecViewLocal?.parent as? ViewGroup)?.removeView(mrecViewLocal)
        mrec.removeAllViews()
        mrecViewLocal?.let { mrec.addView(it) }
    }

    /**
     * Cancels any earlier watchdog and starts a new one in mode 0 for this package.
     */
    fun scheduleAd(packageName: String) {
        pendingJob?.cancel()
        pendingJob = scope.launch {
            FingerprintWatchdogCoroutine(this@LockOverlay, packageName, 0).run()
        }
    }

    companion object {
        /**
         * Volatile so that a write to the shared instance from one thread is seen by reads on any
         * other thread.
         */
        @Volatile
        var instance: LockOverlay? = null
    }
}
