/*
 * Hosts the main tabbed screen and, on each resume, runs a fixed sequence of gates before the user
 * can use it. onViewCreated wires the toolbar, app bar, pager, tabs and back handling once per
 * view. onResume first blocks with non-cancelable permission dialogs, then starts the lock service
 * and runs one-time onboarding that locks a known set of packages. On later resumes it shows at
 * most one follow-up prompt, enforces a remote minimum version and an end-of-support cutoff, and
 * routes launch-intent extras to other screens. Flags shared across resumes live in
 * SharedPreferences, and every path that opens a new dialog first dismisses the one held in the
 * dialog field.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.adapters.HomePagerAdapter
import app.ads.ConsentDismissListener
import app.bridge.CompositeAdapter
import app.callbacks.HomeBackCallback
import app.callbacks.HomeUiCallback
import app.dispatch2.MultiCallback
import app.databinding.MainContentBase
import app.listeners.AppBarOffsetListener
import app.listeners.HomeDialogClickListener
import app.listeners.DialogShowListener
import app.listeners.OpenWebsiteListener
import app.listeners.PermissionClickListener
import app.lock.KnownAppPackages
import app.pipeline.DeferredRunnable
import app.tasks.DeferredTask
import app.common.AppUtils
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import kotlin.concurrent.write
import timber.log.Timber

/**
 * Needs a NavHost with homeFragment as a destination, because onResume navigates through
 * findNavController and compares currentDestination with R.id.homeFragment.
 */
class HomeFragment : Fragment() {

    /**
     * Latest dialog opened by this fragment, kept so it can be replaced on the next resume and
     * closed in onDestroyView.
     */
    var dialog: AlertDialog? = null
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: MainContentBase
    /**
     * Assigned in onViewCreated, so onResume and launchPermissionHelper rely on the view having
     * been created first.
     */
    lateinit var prefs: SharedPreferences
    /**
     * One editor is reused for every single-key apply() in this class; apply() also commits any
     * other puts still pending on the same editor.
     */
    lateinit var editor: SharedPreferences.Editor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainContentBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("HomeFragment")

        // Every flag read in onResume comes from this private file; the multi-key writes further
        // down use the edit {} extension, which opens its own editor.
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        editor = prefs.edit()

        binding.toolbar.setOnMenuItemClickListener(MultiCallback(this, 15))
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        val pagerAdapter = HomePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        val tabCategories = resources.getStringArray(R.array.tab_categories)
        // Tab titles come from the tab_categories array; attach() keeps tab selection and pager
        // position in sync for the life of this view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, HomeUiCallback(tabCategories, 16)).attach()

        // Handle back press on home fragment
        val callback = HomeBackCallback(this)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate back handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Runs the whole gate sequence on every resume, including a return from a system settings
     * screen, so newly granted permissions are noticed here; each early return skips every later
     * step.
     */
    override fun onResume() {
        super.onResume()

        // Rebinds every page on each resume.
        binding.viewPager.adapter?.notifyDataSetChanged()

        val isDrawOverlayPermissionGranted = Settings.canDrawOverlays(requireContext())
        val isUsageAccessPermissionGranted = AppUtils.hasUsageStatsPermission(requireContext())
        val isBatteryOptimizationPermissionGranted = AppUtils.isIgnoringBatteryOptimizations(requireContext())
        val isBatteryPermissionUnavailable = prefs.getBoolean("BATTERY_PERMISSION_UNAVAILABLE", false)
        val lockedSensitiveApps = prefs.getBoolean("LOCKED_SENSITIVE_APPS", false)
        val wasOverlayPermissionGranted = prefs.getBoolean("OVERLAY_PERMISSION_GRANTED", false)
        val wasUsagePermissionGranted = prefs.getBoolean("USAGE_PERMISSION_GRANTED", false)
        val wasBatteryPermissionGranted = prefs.getBoolean("BATTERY_PERMISSION_GRANTED", false)
        // First-grant analytics run only before onboarding is done; each stored flag makes its
        // event fire once. For example, overlay granted with OVERLAY_PERMISSION_GRANTED false logs
        // the event and sets the flag, so later resumes skip it.
        if (!lockedSensitiveApps) {
            if (isDrawOverlayPermissionGranted && !wasOverlayPermissionGranted) {
                Timber.i("Overlay permission granted for the first time.")
                editor.putBoolean("OVERLAY_PERMISSION_GRANTED", true).apply()
                AppUtils.sendAnalyticsEvent("overlay_permission_granted", null)
            }
            if (isUsageAccessPermissionGranted && !wasUsagePermissionGranted) {
                Timber.i("Usage access permission granted for the first time.")
                editor.putBoolean("USAGE_PERMISSION_GRANTED", true).apply()
                AppUtils.sendAnalyticsEvent("usage_permission_granted", null)
            }
            if (isBatteryOptimizationPermissionGranted && !wasBatteryPermissionGranted) {
                Timber.i("Battery optimization permission granted for the first time.")
                editor.putBoolean("BATTERY_PERMISSION_GRANTED", true).apply()
                AppUtils.sendAnalyticsEvent("battery_permission_granted", null)
            }
        }
        // Overlay and usage access are mandatory. If either is missing, a non-cancelable dialog is
        // rebuilt on each resume and the method returns. In that dialog, granted rows are disabled
        // and labelled as permitted, and the battery row is hidden.
        if (!isDrawOverlayPermissionGranted || !isUsageAccessPermissionGranted) {
            dialog?.dismiss()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permissions, null)
            val drawOverlayButton = dialogView.findViewById<MaterialButton>(R.id.button_display_over_apps)
            if (isDrawOverlayPermissionGranted) {
                drawOverlayButton.isEnabled = false
                drawOverlayButton.text = getString(R.string.permitted)
            } else {
                drawOverlayButton.setOnClickListener(PermissionClickListener(this, 0))
            }
            val usageAccessButton = dialogView.findViewById<MaterialButton>(R.id.button_usage_access)
            if (isUsageAccessPermissionGranted) {
                usageAccessButton.isEnabled = false
                usageAccessButton.text = getString(R.string.permitted)
            } else {
                usageAccessButton.setOnClickListener(PermissionClickListener(this, 1))
            }
            // Battery optimization is left to the second dialog, which can only appear once both
            // mandatory permissions are held.
            dialogView.findViewById<View>(R.id.battery_optimization).visibility = View.GONE
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(dialogView)
                .setCancelable(false)
                .create()
                .apply { setOnShowListener(DialogShowListener(this@HomeFragment, 0)) }
            dialog!!.show()
            return
        } else if (!isBatteryOptimizationPermissionGranted && !isBatteryPermissionUnavailable) {
            // Reached only with both mandatory permissions held. Unless
            // BATTERY_PERMISSION_UNAVAILABLE is set, it shows a dialog with just the battery row
            // under the last-permission title.
            dialog?.dismiss()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permissions, null)
            dialogView.findViewById<View>(R.id.display_over_apps).visibility = View.GONE
            dialogView.findViewById<View>(R.id.usage_access).visibility = View.GONE
            dialogView.findViewById<MaterialTextView>(R.id.text_dialog_permission_title).text =
                getString(R.string.last_permission)
            dialogView.findViewById<MaterialButton>(R.id.button_battery_optimization).setOnClickListener(
                PermissionClickListener(
                    this,
                    2
                )
            )
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(dialogView)
                .setCancelable(false)
                .create()
                .apply { setOnShowListener(DialogShowListener(this@HomeFragment, 1)) }
            dialog!!.show()
            return
        }
        // All gates are passed at this point (battery either granted or marked unavailable), so a
        // leftover permission dialog is closed before the service starts.
        dialog?.dismiss()
        Timber.i("Starting AppLockService from HomeFragment.")
        AppUtils.startServiceIfPermitted(requireContext())

        // Exactly one of three follow-ups runs: onboarding on the first fully permitted resume,
        // then the settings tap target once, then on later resumes the intruder, recovery and
        // consent prompts.
        val shownGoToSettingsToast = prefs.getBoolean("SHOWN_GO_TO_SETTINGS_TOAST", false)
        if (!lockedSensitiveApps) {
            Timber.i("Locking sensitive apps.")
            val appLockApplication = requireActivity().application as AppLockApplication
            val lockedApps = mutableSetOf<String>()
            // Entries are marked under the application's write lock so other holders of appsLock
            // see the list either before or after the change; if installedApps is null, nothing is
            // marked or saved.
            appLockApplication.appsLock.write {
                appLockApplication.installedApps?.let { installedApps ->
                    installedApps.forEach { appEntry ->
                        if (appEntry.packageName in KnownAppPackages.COMMON_APP_PACKAGES) {
                            appEntry.locked = true
                            lockedApps += appEntry.packageName
                        }
                    }
                    // Only package names found in KnownAppPackages.COMMON_APP_PACKAGES are saved,
                    // and repeats collapse because lockedApps is a set.
                    appLockApplication.appRepository.saveLockedApps(lockedApps)
                }
            }
            val lockedSnackbarMsg = getString(R.string.locked_sensitive_apps_snackbar_msg)
            Snackbar.make(binding.root, lockedSnackbarMsg, Snackbar.LENGTH_LONG).apply {
                setAction(
                    getString(R.string.locked_sensitive_apps_snackbar_action),
                    PermissionClickListener(this@HomeFragment, 3)
                )
                show()
            }
            // One onboardingDate value is sent in the analytics bundle and also stored in prefs,
            // so both record the same stamp.
            val onboardingDate = AppUtils.getDateStamp()
            val onboardingEpochs = System.currentTimeMillis()
            val userOnboardParams = Bundle().apply {
                putBoolean("fingerprint", AppUtils.hasFingerprintUsable())
                putBoolean("biometric", AppUtils.isBiometricAvailable(requireContext()))
                putInt("android", Build.VERSION.SDK_INT)
                putString("brand", Build.MANUFACTURER)
                putLong("onboarding_date", onboardingDate)
                putString("uid", prefs.getString("UID", ""))
            }
            AppUtils.sendAnalyticsEvent("user_onboarded", userOnboardParams)
            // Setting LOCKED_SENSITIVE_APPS makes this onboarding block and the first-grant
            // analytics above run only once.
            prefs.edit {
                putBoolean("LOCKED_SENSITIVE_APPS", true)
                putLong("ONBOARDING_EPOCHS", onboardingEpochs)
                putLong("ONBOARDING_DATE", onboardingDate)
            }
        } else if (!shownGoToSettingsToast) {
            Timber.i("Showing Tap Target View for Settings menu item.")
            // If the menu item or its view cannot be found, onResume returns here before the flag
            // is written. The tap target is then retried on the next resume, and this time the
            // version and intent checks below are skipped.
            val settingsMenuItem = binding.toolbar.menu.findItem(R.id.settingsFragment) ?: return
            val settingsMenuView = binding.toolbar.findViewById<View>(settingsMenuItem.itemId) ?: return
            prefs.edit {
                putBoolean("SHOWN_GO_TO_SETTINGS_TOAST", true)
            }
            TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    settingsMenuView,
                    getString(R.string.settings),
                    getString(R.string.check_settings_helper)
                ),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) = CompositeAdapter(this@HomeFragment, 26).onSettingsTargetClick(view)
                }
            )
        } else {
            // A pending intruder review takes priority over the recovery prompt; a
            // RECOVERY_QUESTION_INDEX of -1 means no recovery question has been set.
            val hasPendingIntruderReview = prefs.getBoolean("PENDING_INTRUDER_REVIEW", false)
            val recoveryQuestionIndex = prefs.getInt("RECOVERY_QUESTION_INDEX", -1)
            // True whenever an intruder review is pending, even if the fragment is detached and
            // nothing appears; the recovery branch gives true only when its dialog is actually
            // shown. The value only gates the consent form below.
            val shownIntruderDialog = if (hasPendingIntruderReview) {
                Timber.i("Intruder detected. Showing dialog to review intruder.")
                if (!isAdded) {
                    Timber.w("Fragment is not attached to an activity.")
                } else {
                    dialog?.dismiss()
                    dialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.intruder_detected_dialog_title))
                        .setMessage(getString(R.string.intruder_detected_dialog_message))
                        .setPositiveButton(
                            getString(R.string.intruder_detected_dialog_positive_button),
                            HomeDialogClickListener(this, 0)
                        )
                        .setNegativeButton(
                            getString(R.string.intruder_detected_dialog_negative_button),
                            HomeDialogClickListener(this, 1)
                        )
                        .create()
                    dialog!!.show()
                }
                true
            } else if (recoveryQuestionIndex == -1) {
                // -1 means this check has never run.
                val lastRecoveryPasswordDialogEpochs = prefs.getLong("LAST_RECOVERY_PASSWORD_DIALOG_EPOCHS", -1)
                val currentEpochs = System.currentTimeMillis()
                when (lastRecoveryPasswordDialogEpochs) {
                    -1L -> {
                        // The first check stores 0 instead of showing the dialog. On the next such
                        // resume the difference is the whole current epoch time, far above
                        // 432000000 ms (5 × 86400000), so the dialog appears then.
                        editor.putLong("LAST_RECOVERY_PASSWORD_DIALOG_EPOCHS", 0).apply()
                        false
                    }
                    else -> {
                        val difference = currentEpochs - lastRecoveryPasswordDialogEpochs
                        // Ask again at most every 5 days
                        if (difference > 432000000L) {
                            if (!isAdded) {
                                Timber.w("Fragment is not attached to a context. Cannot show dialog to set recovery question.")
                                false
                            } else {
                                Timber.i("Showing dialog to set recovery question.")
                                dialog?.dismiss()
                                dialog = MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(getString(R.string.set_recovery_dialog_title))
                                    .setMessage(getString(R.string.set_recovery_dialog_message))
                                    .setPositiveButton(
                                        getString(R.string.set_recovery_dialog_button),
                                        HomeDialogClickListener(this, 2)
                                    )
                                    .create()
                                dialog?.show()
                                // The timestamp moves only when the dialog is shown, so the 5-day
                                // wait counts from the last time it appeared.
                                editor.putLong("LAST_RECOVERY_PASSWORD_DIALOG_EPOCHS", currentEpochs).apply()
                                true
                            }
                        } else {
                            false
                        }
                    }
                }
            } else {
                false
            }
            // The consent form is requested only when neither the intruder nor the recovery branch
            // returned true and getOnboardingDays reports at least 4; UMP itself decides whether a
            // form is actually required.
            val onboardingDays = AppUtils.getOnboardingDays(requireContext())
            // Ask for ad consent only when no other dialog was shown
            if (!shownIntruderDialog && onboardingDays >= 4) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    requireActivity(),
                    ConsentDismissListener(DeferredRunnable(28), 0)
                )
            }
        }
        // This build's own version code. A remote least_allowed_version above 62 shows a
        // non-cancelable update dialog and stops the method; an unset key reads as 0 from Remote
        // Config, so the check passes.
        val appVersionCode = 62
        val currentEpochs = System.currentTimeMillis()
        val leastAllowedVersion = FirebaseRemoteConfig.getInstance().getLong("least_allowed_version")
        if (leastAllowedVersion > appVersionCode) {
            Timber.w("Version: %d has expired. Not allowing user to use applock.", appVersionCode)
            val versionExpiredParams = Bundle().apply { putInt("version", appVersionCode) }
            AppUtils.sendAnalyticsEvent("version_expired", versionExpiredParams)
            showUpdateDialog(true, false)
            return
        }
        // End of support date for this version
        if (currentEpochs > 1798741799000L) {
            // Once the current time passes the cutoff, a cancelable update warning is shown and
            // the method returns. Because the clock only moves forward, intent extras are no
            // longer acted on from then on.
            Timber.w("Version: %d is soon going to be unsupported. Showing a warning dialog.", appVersionCode)
            val versionWarningParams = Bundle().apply { putInt("version", appVersionCode) }
            AppUtils.sendAnalyticsEvent("version_warning", versionWarningParams)
            showUpdateDialog(false, true)
            return
        }
        // Only one extra is handled per resume, in this priority order. Each of the first three is
        // removed after use so a later resume does not navigate again. Navigation happens only
        // while home is the current destination, because these action ids start from homeFragment.
        val intent = requireActivity().intent
        if (intent.getBooleanExtra("TRY_THEMES", false)) {
            Timber.i("Received intent to try themes.")
            AppUtils.sendAnalyticsEvent("inhouse_ad_click", Bundle().apply { putString("type", "TRY_THEMES") })
            intent.removeExtra("TRY_THEMES")
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(R.id.action_homeFragment_to_themesFragment)
            } else {
                Timber.w("Not navigating because the current destination is not HomeFragment.")
            }
        } else if (intent.getBooleanExtra("TRY_INTRUDER_SELFIE", false)) {
            Timber.i("Received intent to try intruder selfie.")
            AppUtils.sendAnalyticsEvent("inhouse_ad_click", Bundle().apply { putString("type", "TRY_INTRUDER_SELFIE") })
            intent.removeExtra("TRY_INTRUDER_SELFIE")
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(R.id.action_homeFragment_to_intruderSelfieFragment)
            } else {
                Timber.w("Not navigating because the current destination is not HomeFragment.")
            }
        } else if (intent.getBooleanExtra("TRY_PATTERN_LOCK", false)) {
            Timber.i("Received intent to try pattern lock.")
            AppUtils.sendAnalyticsEvent("inhouse_ad_click", Bundle().apply { putString("type", "TRY_PATTERN_LOCK") })
            intent.removeExtra("TRY_PATTERN_LOCK")
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(
                    R.id.action_homeFragment_to_setLockFragment,
                    Bundle().apply { putBoolean("changingPassword", true) }
                )
            } else {
                Timber.w("Not navigating because the current destination is not HomeFragment.")
            }
        } else if (intent.getBooleanExtra("TRY_HIDE_APP_ICON", false) ||
            intent.getBooleanExtra("LOCK_RECENT_APPS", false) ||
            intent.getBooleanExtra("TRY_UNINSTALLATION_PROTECTION", false) ||
            intent.getBooleanExtra("REMOVE_ADS", false) ||
            intent.getBooleanExtra("HOW_TO_USE_APP_LOCK", false)) {
            // These five extras all lead to the settings screen; unlike the three above, they send
            // no analytics and are not removed from the intent here.
            Timber.i("Received intent to try something from settings fragment.")
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            } else {
                Timber.w("Not navigating because the current destination is not HomeFragment.")
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed together with the view, and the pager's adapter and page
        // transformer are detached before the view is released.
        dialog?.dismiss()
        binding.viewPager.adapter = null
        binding.viewPager.setPageTransformer(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Records the launch time under PERMISSION_HELPER_LAUNCH_EPOCH, then posts DeferredTask with
     * this fragment to the main thread after 300 ms.
     */
    fun launchPermissionHelper() {
        Timber.i("Launching PermissionHelper activity.")
        editor.putLong("PERMISSION_HELPER_LAUNCH_EPOCH", System.currentTimeMillis()).apply()
        Handler(Looper.getMainLooper()).postDelayed(DeferredTask(this, 6), 300L)
    }

    /**
     * Replaces any current dialog with an update prompt, and does nothing if the fragment is
     * detached. onResume passes (true, false) for an expired version, which gives a blocking
     * dialog, and (false, true) for the end-of-support warning, which the user can dismiss. The
     * expired flag picks the force-update strings and is also handed to OpenWebsiteListener.
     */
    fun showUpdateDialog(isThisVersionExpired: Boolean, isCancelable: Boolean) {
        if (!isAdded) {
            Timber.w("Fragment is not attached to an activity.")
            return
        }
        val title = when (isThisVersionExpired) {
            true -> R.string.force_update_app_title
            else -> R.string.update_app_title
        }.let { getString(it) }
        val message = when (isThisVersionExpired) {
            true -> R.string.force_update_app_message
            else -> R.string.update_app_message
        }.let { getString(it) }
        dialog?.dismiss()
        // apply { show() } shows the dialog and stores it in one expression, so the field always
        // holds the visible one.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(getString(R.string.update_now), OpenWebsiteListener(this, isThisVersionExpired))
            .create()
            .apply { show() }
    }
}
