/*
 * Runs the app lock's settings screen. onViewCreated wires each row of the data-bound layout to a
 * numbered listener and hides rows that remote config, the installer, installed apps or device
 * capabilities rule out. It also picks a weighted random social channel to promote. onResume reads
 * one-shot flags from the host activity's intent to log an event and highlight a row, then syncs
 * the switches with stored and system state. It also paces the uninstall-protection reminder and
 * the notification permission prompt through counters kept in shared preferences. onResume relies
 * on binding and prefs, which onCreateView and onViewCreated must set first.
 */
package io.tellarel.applock.presentation.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.databinding.SettingsBindingBase
import io.tellarel.applock.R
import io.tellarel.applock.presentation.receiver.AdminReceiver
import com.google.android.material.snackbar.Snackbar
import app.listeners.CancelClickListener
import app.listeners.DeviceAdminDialogListener
import app.listeners.NotificationPermissionCallback
import app.listeners.SettingsClickListener
import app.listeners.SettingsLayoutListener
import app.listeners.SocialMediaClickListener
import listeners.SwitchTouchListener
import logging.Logs
import app.ui.listeners.SwitchChangeListener
import unnamed.ActionClickListener
import unnamed.DispatchClickListener
import app.common.AppUtils
import java.util.concurrent.TimeUnit

class SettingsFragment: Fragment() {

    /**
     * Kept so onDestroyView can dismiss the uninstall-protection dialog that onResume may show.
     */
    var dialog: AlertDialog? = null
    lateinit var binding: SettingsBindingBase
    /**
     * Assigned in onViewCreated; requestNotificationPermission and onResume read it, so neither
     * may run before that.
     */
    lateinit var prefs: android.content.SharedPreferences
    /**
     * One editor created in onViewCreated and reused by requestDeviceAdmin, unlike the other
     * writers, which call prefs.edit() each time.
     */
    lateinit var editor: android.content.SharedPreferences.Editor

    /**
     * Read in onViewCreated and compared against one installer package to decide whether the
     * remove-ads row appears.
     */
    lateinit var installerPackage: String

    // ActivityResultLauncher to handle permission requests
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(0)
    )

    /**
     * Writes nothing and asks nothing when the permission is already granted or the device is
     * below Android 13. On those versions POST_NOTIFICATIONS is not a runtime permission.
     */
    fun requestNotificationPermission() {
        // Ask for the notification permission from the system dialog,
        // with a growing interval between attempts
        val context = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The stored value is either a negative countdown or the start of the next waiting
                // period. With the default -2, the first two calls only count up to -1 and then 0.
                // The third call sees 0, so diff is the whole current time and the request fires.
                val timeMillis = prefs.getLong("LAST_NOTIFICATION_PERMISSION_DIALOG_EPOCHS", -2)
                val thisEpochs = System.currentTimeMillis()
                val diff = thisEpochs - timeMillis
                when {
                    // skip the request while the stored value is still negative, counting it up by one
                    timeMillis < 0 -> prefs.edit().putLong(
                        "LAST_NOTIFICATION_PERMISSION_DIALOG_EPOCHS", timeMillis + 1
                    ).apply()

                    // 2.5 days is 216,000,000 ms. When neither branch matches, nothing is written,
                    // so calls inside the waiting period change nothing.
                    diff > DateUtils.DAY_IN_MILLIS.times(2.5).toLong() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // request the permission and update the last time and attempts counters
                            Logs.logger.log("Requesting notifications permission.")
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        val attempts = prefs.getLong("NOTIFICATION_PERMISSION_DIALOG_ATTEMPTS", 0L)
                        val nextAttempt = attempts + 1
                        // Attempts is read before incrementing, so the first request stores the
                        // current time plus zero. Each later request pushes the start forward by
                        // 2.5 days per earlier attempt. Because the branch above also waits 2.5
                        // days past that start, the gaps between requests are 2.5, 5, 7.5 days and
                        // so on.
                        val nextWindow = thisEpochs + DateUtils.DAY_IN_MILLIS.times(2.5).toLong() * attempts
                        prefs.edit().putLong(
                            "LAST_NOTIFICATION_PERMISSION_DIALOG_EPOCHS", nextWindow
                        ).putLong("NOTIFICATION_PERMISSION_DIALOG_ATTEMPTS", nextAttempt)
                            .apply()
                    }
                }
            }
        }
    }

    fun requestDeviceAdmin() {
        // Intent to open the device admin settings
        Logs.logger.log("Requesting device admin permission.")
        // The receiver component that the system screen is asked to activate as device
        // administrator.
        val adminComponent = android.content.ComponentName(requireContext(), AdminReceiver::class.java)
        val intent = Intent(android.app.admin.DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
            putExtra(android.app.admin.DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent)
            putExtra(
                android.app.admin.DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(
                    R.string.device_admin_permission_explanation
                )
            )
        }
        // The flag is written through the shared editor before the system screen opens; apply()
        // writes in the background.
        editor.putBoolean("RETAIN_APP", true).apply()
        startActivity(intent)
    }

    fun recordRatingAttempt() {
        // Increment and record the rating attempts
        val ratingsAttempted = prefs.getLong("RATING_ATTEMPTS", 0L) + 1L
        // Each attempt adds 50 days (4,320,000,000 ms), less 2.5 days (216,000,000 ms). The first
        // call stores the current time plus 47.5 days, and the second the current time plus 97.5
        // days. RATED_APP_FROM_SETTINGS, written here, hides the rate-us row the next time
        // onViewCreated runs.
        val nextRatingWindow = 4320000000L * ratingsAttempted + System.currentTimeMillis() - 216000000L
        prefs.edit().putBoolean("RATED_APP", true).putBoolean("RATED_APP_FROM_SETTINGS", true)
            .putLong("LAST_RATING_WINDOW_EPOCHS", nextRatingWindow)
            .putLong("RATING_ATTEMPTS", ratingsAttempted)
            .apply()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds the returned view
        // itself. Both onViewCreated and onResume read this binding later.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("SettingsFragment")

        // Same preferences file that StartFragment reads.
        prefs = requireContext().getSharedPreferences(
            "io.tellarel.tellarel.sharedprefs", android.content.Context.MODE_PRIVATE
        )
        editor = prefs.edit()

        val isRecentAppsLocked = prefs.getBoolean(
            "IS_RECENTS_SCREEN_LOCKED", false
        )

        val packageManager = requireContext().packageManager
        installerPackage = AppUtils.getInstallerPackage(packageManager)

        // --- INITIALIZE XML VIEW COMPONENTS
        val rateUs = binding.rateUs
        val biometricSettingsLayout = binding.biometricSettings
        val video = binding.video
        val hideIconSwitch = binding.firstSwitch
        val recentsLockSwitch = binding.secondSwitch
        val deviceAdminSwitch = binding.thirdSwitch
        val iconImageView = binding.imageFollowUsIcon
        val socialMediaTextView = binding.textFollowUs
        val removeAdsLayout = binding.removeAds

        // SettingsClickListener takes the fragment and a number; the numbers 0 to 14 each appear
        // once across onViewCreated and onResume.
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        binding.textUninstallProtection.setOnClickListener(DispatchClickListener(binding, 12))

        // The admin and hide-icon switches react to clicks, not check changes. As a result, the
        // setChecked calls in onResume do not trigger these listeners.
        deviceAdminSwitch.setOnClickListener(SettingsClickListener(this, 2))
        deviceAdminSwitch.setOnTouchListener(SwitchTouchListener(3))
        // The checked state is set before the change listener is attached, so restoring it does
        // not fire SwitchChangeListener.
        recentsLockSwitch.isChecked = isRecentAppsLocked
        recentsLockSwitch.setOnCheckedChangeListener(SwitchChangeListener(this, 3))

        hideIconSwitch.setOnClickListener(SettingsClickListener(this, 3))
        hideIconSwitch.setOnTouchListener(SwitchTouchListener(4))


        // The row appears only when the remote flag is true and the installer is not that one
        // package; otherwise it is removed from layout.
        if (FirebaseRemoteConfig.getInstance().getBoolean("subscription_enabled") && installerPackage != "com.sec.android.app.samsungapps") {
            removeAdsLayout.visibility = View.VISIBLE
            removeAdsLayout.setOnClickListener(SettingsClickListener(this, 4))
        } else {
            removeAdsLayout.visibility = View.GONE
        }

        val how2UseAppLockVideo = FirebaseRemoteConfig.getInstance().getString("how_to_use_video_url")
        // The remote URL is handed to the click listener; without a value the row is hidden.
        if (how2UseAppLockVideo.isEmpty()) {
            video.visibility = View.GONE
        } else {
            video.setOnClickListener(ActionClickListener(9, this, how2UseAppLockVideo))
        }

        binding.faqs.setOnClickListener(SettingsClickListener(this, 5))

        val themeLayout = binding.themes
        themeLayout.setOnClickListener(SettingsClickListener(this, 6))

        binding.changePassword.setOnClickListener(SettingsClickListener(this, 8))

        // An index of -1 (the default) means none is stored, so the row is relabelled to setting a
        // question instead of changing it.
        if (prefs.getInt("RECOVERY_QUESTION_INDEX", -1) == -1) {
            binding.textChangeRecoveryQuestion.text = getString(R.string.set_recovery_question)
        }
        val recoveryQuestionLayout = binding.changeRecoveryQuestion
        recoveryQuestionLayout.setOnClickListener(SettingsClickListener(this, 9))

        // Either check is enough to keep the biometric row; with neither, it is removed.
        val shouldShowBiometricOption =
            AppUtils.hasFingerprintUsable() || AppUtils.isBiometricAvailable(requireActivity())
        if (shouldShowBiometricOption) {
            biometricSettingsLayout.setOnClickListener(SettingsClickListener(this, 10))
        } else {
            biometricSettingsLayout.visibility = View.GONE
        }

        val customizationLayout = binding.lockCustomization
        customizationLayout.setOnClickListener(SettingsClickListener(this, 11))

        val intruderSelfieLayout = binding.intruderSelfie
        intruderSelfieLayout.setOnClickListener(SettingsClickListener(this, 12))

        // --- INSTAGRAM, FACEBOOK & TELEGRAM CHANNEL
        val isInstagramInstalled = AppUtils.isPackageInstalled(
            requireContext(), "com.instagram.android"
        ) || AppUtils.isPackageInstalled(
            requireContext(), "com.instagram.lite"
        )
        val isFacebookInstalled = AppUtils.isPackageInstalled(
            requireContext(), "com.facebook.katana"
        ) || AppUtils.isPackageInstalled(
            requireContext(), "com.facebook.lite"
        )
        val isTelegramInstalled = AppUtils.isPackageInstalled(
            requireContext(), "org.telegram.messenger"
        ) || AppUtils.isPackageInstalled(
            requireContext(), "org.thunderdog.challegram"
        )

        // weighted random pick of the channel, installed apps get a larger share
        val instagramValueMax = if (isInstagramInstalled) 20 else 7

        // Each channel gets a larger weight when its app or its alternative client is installed.
        val facebookWeight = if (isFacebookInstalled) 10 else 3
        val facebookValueMax = instagramValueMax + facebookWeight

        val telegramValueMax = facebookValueMax + (if (isTelegramInstalled) 10 else 1)

        // Draws from 0 up to the total, exclusive. With nothing installed the bounds are 7, 10 and
        // 11: 0–6 give Instagram, 7–9 Facebook and 10 Telegram. With all three installed they are
        // 20, 30 and 40, so Instagram gets half the draws.
        val chosenValue = (0 until telegramValueMax).random()
        when (chosenValue) {
            in 0 until instagramValueMax -> {
                socialMediaTextView.text = getString(R.string.follow_us_on_instagram)
                val instagram = R.drawable.logo_instagram
                iconImageView.setImageResource(instagram)
            }

            in instagramValueMax until facebookValueMax -> {
                socialMediaTextView.text = getString(R.string.like_us_on_facebook)
                val facebook = R.drawable.logo_facebook
                iconImageView.setImageResource(facebook)
            }

            else -> {
                socialMediaTextView.text = getString(R.string.follow_us_on_telegram)
                val telegram = R.drawable.logo_telegram
                iconImageView.setImageResource(telegram)
            }
        }

        // The listener receives the drawn value, the Instagram bound and the Facebook weight. The
        // ranges used above can be rebuilt from these three values.
        binding.followUs.setOnClickListener(
            SocialMediaClickListener(chosenValue, instagramValueMax, this, facebookWeight)
        )

        // --- RATE US OPTION
        val hasRatedFromSettings = prefs.getBoolean(
            "RATED_APP_FROM_SETTINGS", false
        )
        if (!hasRatedFromSettings) {
            val context = requireContext()
            val hours = TimeUnit.HOURS
            // The value from AppUtils.getOnboardingDays is treated as hours, and toDays truncates.
            // For example, 119 gives 4 and 120 gives 5.
            val daysSinceFirstLaunch = hours.toDays(
                AppUtils.getOnboardingDays(context)
            )
            val usageDays = 5L
            // The row shows only while fewer than 5 whole days result, and only until a rating
            // from settings is recorded.
            if (daysSinceFirstLaunch < usageDays) {
                rateUs.visibility = View.VISIBLE
                rateUs.setOnClickListener(SettingsClickListener(this, 13))
            }
        }

        val shareLayout = binding.share
        shareLayout.setOnClickListener(SettingsClickListener(this, 14))

        val aboutLayout = binding.aboutUs
        aboutLayout.setOnClickListener(SettingsClickListener(this, 1))
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // These extras let another screen open settings with one row singled out.
        val flagHideIcon = requireActivity().intent.getBooleanExtra("TRY_HIDE_APP_ICON", false)
        val flagLockRecents =
            requireActivity().intent.getBooleanExtra("LOCK_RECENT_APPS", false)
        val flagUninstallProtection =
            requireActivity().intent.getBooleanExtra("TRY_UNINSTALLATION_PROTECTION", false)
        val flagHowToUseAppLock =
            requireActivity().intent.getBooleanExtra("HOW_TO_USE_APP_LOCK", false)
        val flagRemoveAd = requireActivity().intent.getBooleanExtra("REMOVE_ADS", false)

        // When several flags are set, only the first in this order is logged.
        val type = when {
            flagHideIcon -> "TRY_HIDE_APP_ICON"
            flagLockRecents -> "LOCK_RECENT_APPS"
            flagUninstallProtection -> "TRY_UNINSTALLATION_PROTECTION"
            flagHowToUseAppLock -> "HOW_TO_USE_APP_LOCK"
            flagRemoveAd -> "REMOVE_ADS"
            else -> null
        }

        type?.let {
            Bundle().apply {
                putString("type", it)
                AppUtils.sendAnalyticsEvent("inhouse_ad_click", this)
            }
        }

        // Removed so that later resumes of the same activity neither log the event nor highlight
        // again.
        requireActivity().intent.removeExtra("TRY_HIDE_APP_ICON")
        requireActivity().intent.removeExtra("LOCK_RECENT_APPS")
        requireActivity().intent.removeExtra("TRY_UNINSTALLATION_PROTECTION")
        requireActivity().intent.removeExtra("HOW_TO_USE_APP_LOCK")
        requireActivity().intent.removeExtra("REMOVE_ADS")

        if (flagHideIcon || flagLockRecents || flagUninstallProtection || flagHowToUseAppLock || flagRemoveAd) {
            Logs.logger.log(
                "Highlighting settings. Hide Icon: %b, Lock Recents: %b, Uninstall Protection: %b, How to use App Lock: %b, Remove Ads: %b",
                flagHideIcon, flagLockRecents, flagUninstallProtection, flagHowToUseAppLock, flagRemoveAd
            )
            // The else branch covers REMOVE_ADS, since this block runs only when at least one flag
            // is true.
            val targetView = when {
                flagHideIcon -> binding.hideIcon
                flagLockRecents -> binding.recentsLock
                flagUninstallProtection -> binding.uninstallationProtection
                flagHowToUseAppLock -> binding.video
                else -> binding.removeAds
            }
            val listener = SettingsLayoutListener(targetView, this)
            // Attached to the target's view tree so the listener runs on a layout pass, after the
            // view has been measured.
            targetView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        // ----- Launcher Icon Visibility Toggle
        if (prefs.getInt("HIDE_APP_ICON_INDEX", 0) == 0) {
            // Any non-zero HIDE_APP_ICON_INDEX counts as hidden.
            binding.firstSwitch.setChecked(false)
        } else {
            binding.firstSwitch.setChecked(true)
        }
        val isDeviceAdminActive =
            AppUtils.isDeviceAdminActive(requireContext())
        // Admin state is read from the system on every resume, so the switch and hint follow
        // changes made outside the app.
        if (isDeviceAdminActive) {
            binding.thirdSwitch.setChecked(true)
            binding.textUninstallProtection.visibility = View.GONE
        } else {
            binding.thirdSwitch.setChecked(false)
            binding.textUninstallProtection.visibility = View.VISIBLE
        }
        // ------ UNINSTALLATION PROTECTION
        if (!isDeviceAdminActive) {
            // Below Android 13 the default countdown is -4, so four resumes pass before the first
            // reminder. From 13 on the default is 0, so the first resume reminds.
            val multiplier = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) 5 else 1
            val timeMillis = prefs.getLong(
                "LAST_UNINSTALL_PROTECTION_SNACKBAR_EPOCHS",
                multiplier.minus(1L).unaryMinus()
            )
            val thisEpochs = System.currentTimeMillis()
            val diff = thisEpochs - timeMillis
            when {
                // skip the reminder while the stored value is still negative, counting it up by one
                timeMillis < 0 -> {
                    prefs
                        .edit()
                        .putLong(
                            "LAST_UNINSTALL_PROTECTION_SNACKBAR_EPOCHS",
                            timeMillis + 1
                        )
                        .apply()
                    // Counting-down resumes still try the notification prompt; a resume that shows
                    // the reminder does not.
                    requestNotificationPermission()
                }

                // 43,200,000 ms is 12 hours.
                diff > 43200000L -> {
                    val attempts =
                        prefs.getLong("UNINSTALL_PROTECTION_SNACKBAR_ATTEMPTS", 0L) + 1
                    // On Android 13 and later, attempt 1 stores the current time, so the next
                    // reminder comes after 12 hours. Attempt 2 adds 12 hours, so the following one
                    // waits 24 hours. Below 13, attempt 1 stores the current time plus 48 hours,
                    // making the first gap 60 hours.
                    val nextWindow =
                        thisEpochs + 43200000L *
                                multiplier * attempts - 43200000L
                    prefs
                        .edit()
                        .putLong(
                            "LAST_UNINSTALL_PROTECTION_SNACKBAR_EPOCHS", nextWindow
                        ).putLong("UNINSTALL_PROTECTION_SNACKBAR_ATTEMPTS", attempts)
                        .apply()
                    // after the second attempt on Android 13 and above, show a dialog
                    // with the explanation instead of the snackbar
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && attempts > 2
                    ) {
                        Logs.logger.log("Showing uninstall protection dialog.")
                        val titleWithExplanation = String.format(
                            "%s%n%n%s",
                            getString(
                                R.string.uninstallation_protection_snackbar
                            ),
                            getString(R.string.uninstallation_protection_description)
                        )
                        // Stored in the field so onDestroyView can close it.
                        dialog = MaterialAlertDialogBuilder(
                            requireContext()
                        )
                            .setTitle(getString(R.string.uninstallation_protection))
                            .setMessage(titleWithExplanation)
                            .setPositiveButton(
                                getString(R.string.enable),
                                DeviceAdminDialogListener(this, 2)
                            )
                            .setNegativeButton(getString(R.string.cancel), CancelClickListener(10))
                            .show()
                    } else {
                        Logs.logger.log("Showing uninstall protection snackbar.")
                        val title = getString(R.string.uninstallation_protection_snackbar)
                        Snackbar.make(binding.root, title, Snackbar.LENGTH_LONG).setAction(
                            getString(R.string.enable),
                            SettingsClickListener(this, 7)
                        ).show()
                    }
                }

                else -> requestNotificationPermission()
            }
        } else {
            // With admin already active, only the notification prompt is paced.
            requestNotificationPermission()
        }

        // Given the application context rather than the activity's.
        AppUtils.refreshInBackground(requireContext().applicationContext)
    }

    override fun onDestroyView() {
        // Closes a dialog shown from onResume so that it does not outlive the fragment's view.
        dialog?.dismiss()
        super.onDestroyView()
    }
}
