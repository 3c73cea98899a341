/*
 * Carries out the Yes button of the confirmation dialogs on the customization screen, choosing an
 * action from the option code given at construction. Codes 0, 1 and 2 turn off uninstaller
 * locking, open the default launcher chooser, or set up Keep Live. Any other code turns app
 * locking off. Each action writes through the fragment's shared preferences editor, updates the
 * matching switch where there is one, and shows a toast. Most branches check isAdded before
 * calling requireContext, which throws when the fragment is detached.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.CustomizationFragment
import app.lock.KnownAppPackages
import app.common.AppUtils
import logging.Logs

/**
 * option is matched against the private constants below. CustomizationSwitchListener passes 0 and
 * 3, so 3 reaches the else branch.
 */
class CustomizationDialogListener(
    val fragment: CustomizationFragment,
    val option: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (option) {
            LOCK_UNINSTALLER_DISABLE_OPTION -> {
                Logs.logger.info("Disabling uninstaller app locking on user request.")
                // The preference and the switch are updated even when the fragment is detached;
                // only the toast needs a context.
                fragment.editor.putBoolean("LOCK_UNINSTALLER_APP", false).apply()
                fragment.binding.lockUninstallerSwitch.isChecked = false
                if (fragment.isAdded) {
                    AppUtils.showShortToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.not_locking_uninstaller_app_toast)
                    )
                }
                dialog.dismiss()

            }

            DEFAULT_LAUNCHER_OPTION -> {
                if (fragment.isAdded) {
                    AppUtils.showShortToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.choose_default_launcher_toast)
                    )
                    AppUtils.requestDefaultLauncher(fragment.requireContext())
                }
            }

            KEEP_LIVE_MODE_OPTION -> {
                if (fragment.isAdded) {
                    // The current default home app decides which of three paths runs.
                    val defaultLauncher = AppUtils.getDefaultLauncherPackage(
                        fragment.requireContext()
                    )
                    // A default launcher from either known list is saved under
                    // DEFAULT_LAUNCHER_PACKAGE before the chooser opens. The saved value is
                    // therefore the launcher that was default before the user switched.
                    if (KnownAppPackages.LAUNCHER_PACKAGES.contains(defaultLauncher) || KnownAppPackages.THIRD_PARTY_LAUNCHER_PACKAGES.contains(
                            defaultLauncher
                        )
                    ) {
                        Logs.logger.info("Default launcher is set to: $defaultLauncher.")
                        fragment.editor.putString("DEFAULT_LAUNCHER_PACKAGE", defaultLauncher)
                            .apply()
                        AppUtils.showShortToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.set_applock_as_default_launcher_toast)
                        )
                        AppUtils.requestDefaultLauncher(fragment.requireContext())
                    } else if (defaultLauncher == "android") {
                        // The value "android" is treated as no default chosen, as the log says. A
                        // launcher is then inferred from the installed home activities.
                        Logs.logger.info("No default launcher is set right now.")

                        val launchers = mutableListOf<String>()
                        // With MATCH_DEFAULT_ONLY, the home intent query lists only activities
                        // whose filters also declare CATEGORY_DEFAULT.
                        val i = Intent(Intent.ACTION_MAIN).apply {
                            addCategory(Intent.CATEGORY_HOME)
                        }
                        val resolveInfos =
                            fragment.requireContext().packageManager.queryIntentActivities(
                                i,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                        for (resolveInfo in resolveInfos) {
                            val currentApp = resolveInfo.activityInfo.packageName
                            launchers.add(currentApp)
                        }

                        // Settings and this app's own packages are removed, so only other home
                        // apps count. Example: [launcherA, com.android.settings, an app-lock
                        // package] becomes [launcherA].
                        launchers.removeAll { it == "com.android.settings" }
                        launchers.removeAll(KnownAppPackages.APP_LOCK_PACKAGES)

                        // A result is saved only when it is unambiguous: exactly one package must
                        // remain, and it must be in LAUNCHER_PACKAGES. Two candidates, none, or a
                        // single third-party launcher all fall through to the warning and the
                        // no-default toast.
                        if (launchers.size == 1 && KnownAppPackages.LAUNCHER_PACKAGES.contains(
                                launchers[0]
                            )
                        ) {
                            Logs.logger.info("Found suitable launcher. Setting default launcher to: ${launchers[0]}.")
                            fragment.editor.putString("DEFAULT_LAUNCHER_PACKAGE", launchers[0])
                                .apply()
                            AppUtils.showShortToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.set_applock_as_default_launcher_toast)
                            )
                            AppUtils.requestDefaultLauncher(fragment.requireContext())
                        } else {
                            Logs.logger.warn(
                                Exception("Keep Live"),
                                "Unable to find a suitable launcher from available launchers: %s.",
                                launchers.toString()
                            )
                            AppUtils.showShortToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.no_default_launcher_set_toast)
                            )
                        }
                    } else {
                        // A default launcher found in neither known list gets the not-supported
                        // toast.
                        AppUtils.showShortToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.keep_live_not_supported_toast)
                        )
                        // These two packages are logged without an exception; every other
                        // unsupported launcher is logged with one.
                        if (defaultLauncher == "com.potterlabs.yomo" || defaultLauncher == "com.intuition.yogi") {
                            Logs.logger.warn(
                                "Keep Live is not supported with launcher: %s.",
                                defaultLauncher
                            )
                        } else {
                            Logs.logger.warn(
                                Exception("Keep Live"),
                                "Keep Live is not supported with launcher: %s.",
                                defaultLauncher
                            )
                        }
                    }
                }
            }

            else -> {
                // This branch is reached for any option other than 0, 1 or 2. It sets
                // APPLOCK_DISABLED and checks the disable switch, which is the state the switch
                // listener held back until the user confirmed.
                Logs.logger.info("Disabling applock on user request.")
                fragment.editor.putBoolean(
                    "APPLOCK_DISABLED", true
                ).apply()
                fragment.binding.disableAppLockSwitch.isChecked = true
                AppUtils.showShortToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.applock_disabled_toast)
                )
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Option codes matched in onClick. The disable-applock action has no constant and is
         * handled by the when's else.
         */
        private const val LOCK_UNINSTALLER_DISABLE_OPTION = 0
        private const val DEFAULT_LAUNCHER_OPTION = 1
        private const val KEEP_LIVE_MODE_OPTION = 2
    }
}
