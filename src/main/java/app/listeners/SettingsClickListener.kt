package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.google.android.material.imageview.ShapeableImageView
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SettingsFragment
import app.common.AppUtils
import logging.Logs
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A custom [View.OnClickListener] implementation that handles click events for
 * various views in the [SettingsFragment].
 *
 * This listener associates each click event with a specific operation ID, defined
 * as constants. Depending on the operation ID, it triggers relevant actions such
 * as navigating to other fragments, displaying dialogs, toggling settings, or
 * sharing app links.
 *
 * @param fragment The [SettingsFragment] instance where the click events occur.
 * @param option The operation identifier that determines the specific action
 *               to be performed on click.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val option: Int
) : View.OnClickListener {
    /**
     * Defines constant operation IDs for handling various click actions within
     * the [SettingsFragment]. Each constant corresponds to a specific feature
     * or functionality that can be accessed or triggered from the UI.
     */
    companion object {
        /** Operation ID for navigating back to the previous screen. */
        const val NAVIGATE_UP = 0

        /** Operation ID for navigating to the "About Us" screen. */
        const val NAVIGATE_ABOUT_US = 1

        /** Operation ID for toggling the device admin permission switch. */
        const val SWITCH_DEVICE_ADMIN = 2

        /** Operation ID for toggling the hide icon switch. */
        const val SWITCH_HIDE_ICON = 3

        /** Operation ID for navigating to the paywall fragment to buy premium. */
        const val BUY_PREMIUM = 4

        /** Operation ID for navigating to the FAQ screen. */
        const val NAVIGATE_FAQS = 5

        /** Operation ID for navigating to the theme customization screen. */
        const val NAVIGATE_THEMES = 6

        /** Operation ID for performing a click on the device admin switch. */
        const val PERFORM_CLICK_SWITCH_3 = 7

        /** Operation ID for navigating to the password change screen. */
        const val NAVIGATE_CHANGE_PASSWORD = 8

        /** Operation ID for navigating to the recovery pattern change screen. */
        const val NAVIGATE_CHANGE_RECOVERY_PATTERN = 9

        /** Operation ID for navigating to the biometric settings screen. */
        const val NAVIGATE_BIO_SETTINGS = 10

        /** Operation ID for navigating to the lock customization screen. */
        const val NAVIGATE_CUSTOMIZATION = 11

        /** Operation ID for navigating to the intruder selfie feature screen. */
        const val NAVIGATE_INTRUDER_SELFIE = 12

        /** Operation ID for triggering the app rating process. */
        const val RATE_APP = 13
    }

    /**
     * Handles click events from different views in the [SettingsFragment] and triggers
     * the corresponding action based on the operation ID.
     *
     * The operation ID determines which action to perform, such as navigating to a
     * different fragment, displaying a dialog, toggling a setting, or sharing app info.
     *
     * @param view The [View] that was clicked. This parameter is required but not used
     *             directly since the action is determined by the [option] ID.
     */
    override fun onClick(view: View) {
        when (option) {

            // Navigate up to the previous screen
            NAVIGATE_UP -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            // Navigate to the About Us screen
            NAVIGATE_ABOUT_US -> {
                Logs.logger.info("Clicked on About Us.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                // Ensure navigation only occurs from SettingsFragment
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment)
                    currentNavController.navigate(action)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            // Toggle device admin permission
            SWITCH_DEVICE_ADMIN -> {
                // The switch has already flipped by the time this runs, so isChecked is the new
                // state; false means the user just turned protection off.
                val currentState = fragment.binding.thirdSwitch.isChecked
                Logs.logger.info("Switching device admin permission to %b.", currentState)
                if (!currentState) {
                    // The switch is put back on until the user confirms in the dialog, so the
                    // visible state keeps matching the real setting if the dialog is dismissed.
                    fragment.binding.thirdSwitch.isChecked = true
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setTitle(fragment.getString(R.string.uninstall_protection_dialog_title))
                        setMessage(fragment.getString(R.string.retain_uninstall_protection_dialog_message))
                        // The buttons are swapped on purpose here: "No" is the positive button and
                        // keeps protection, while "Yes" is the negative button and goes on to
                        // DeviceAdminDialogListener action 0.
                        setPositiveButton(fragment.getString(R.string.no), CancelClickListener(8))
                        setNegativeButton(fragment.getString(R.string.yes), DeviceAdminDialogListener(fragment, 0))
                    }
                    fragment.dialog = builder.show()
                } else {
                    // The switch is set back off here as well; it only turns on if the request
                    // confirmed through DeviceAdminDialogListener action 1 goes through.
                    fragment.binding.thirdSwitch.isChecked = false
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setTitle(fragment.getString(R.string.uninstall_protection_dialog_title))
                        setMessage(fragment.getString(R.string.request_uninstall_protection_dialog_message))
                        setPositiveButton(
                            fragment.getString(R.string.request_uninstall_protection_dialog_positive_button),
                            DeviceAdminDialogListener(fragment, 1)
                        )
                        setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(9))
                    }
                    fragment.dialog = builder.show()
                }
            }

            // Toggle hide icon setting
            SWITCH_HIDE_ICON -> {
                val currentState = fragment.binding.firstSwitch.isChecked
                Logs.logger.info("Switching Hide App Icon to %b.", currentState)
                // This undoes the toggle the click just made; the real value is set later through
                // HideIconClickListener once an icon is picked.
                fragment.binding.firstSwitch.isChecked = !currentState

                // The check comes after the switch is restored, so an early return still leaves
                // the switch unchanged. layoutInflater and requireContext below need an attached
                // fragment.
                if (!fragment.isAdded) {
                    Logs.logger.warn("Fragment is not attached to an activity.")
                    return
                }

                // A null parent is passed because the dialog takes over the view; it is not
                // attached to the fragment's hierarchy.
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_hide_icon_selection, null)
                val icons = listOf(
                    dialogView.findViewById<ShapeableImageView>(R.id.icon0),
                    dialogView.findViewById<ShapeableImageView>(R.id.icon1),
                    dialogView.findViewById<ShapeableImageView>(R.id.icon2),
                    dialogView.findViewById<ShapeableImageView>(R.id.icon3),
                    dialogView.findViewById<ShapeableImageView>(R.id.icon4),
                    dialogView.findViewById<ShapeableImageView>(R.id.icon5)
                )
                // The dialog has only a cancel button. Picking one of the icons is the only path
                // that applies a choice.
                val builder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setTitle(fragment.getString(R.string.hide_icon_dialog_title))
                    setView(dialogView)
                    setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(11))
                }
                fragment.dialog = builder.show()
                // Each icon option reports its position in the list when picked
                icons.forEachIndexed { index, icon ->
                    icon.setOnClickListener(HideIconClickListener(fragment, index))
                }
            }

            // Navigate to the paywall for premium purchase
            BUY_PREMIUM -> {
                // If the fragment is detached, the click is ignored without logging, unlike the
                // destination checks in the other branches.
                if (!fragment.isAdded) return
                Logs.logger.info("Clicked on Buy Premium to remove ads.")

                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                // If the fragment is not the current destination, nothing happens and nothing is
                // logged.
                if (currentDestination?.id == R.id.settingsFragment) {
                    currentNavController.navigate(
                        ActionOnlyNavDirections(R.id.action_settingsFragment_to_paywallFragment)
                    )
                }
            }

            // Navigate to the FAQ screen
            NAVIGATE_FAQS -> {
                Logs.logger.info("Clicked on FAQs.")
                AppUtils.sendAnalyticsEvent("opened_help", null)
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                if (currentDestination?.id == R.id.settingsFragment) {
                    currentNavController.navigate(
                        R.id.action_settingsFragment_to_faqsFragment,
                        bundleOf()
                    )
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            // Navigate to the theme selection screen
            NAVIGATE_THEMES -> {
                Logs.logger.info("Clicked on Themes.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_themesFragment)
                    currentNavController.navigate(action)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            // This runs the device admin switch's own click handling, so the SWITCH_DEVICE_ADMIN
            // dialog flow is reused instead of setting the state directly.
            PERFORM_CLICK_SWITCH_3 -> fragment.binding.thirdSwitch.performClick()

            NAVIGATE_CHANGE_PASSWORD -> {
                Logs.logger.info("Changing lock password.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = R.id.action_settingsFragment_to_setLockFragment
                    val bundle = Bundle().apply {
                        // The target screen gets the "changingPassword" flag, which is how it
                        // tells a password change apart from first-time setup.
                        putBoolean("changingPassword", true)
                    }
                    currentNavController.navigate(action, bundle)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            NAVIGATE_CHANGE_RECOVERY_PATTERN -> {
                Logs.logger.info("Changing recovery pattern.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = R.id.action_settingsFragment_to_setRecoveryQuestionFragment
                    currentNavController.navigate(action, null)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            NAVIGATE_BIO_SETTINGS -> {
                Logs.logger.info("Clicked on Biometric & Fingerprint Settings.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_biometricSettingsFragment)
                    currentNavController.navigate(action)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            NAVIGATE_CUSTOMIZATION -> {
                Logs.logger.info("Clicked on Lock Customization.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_customizationFragment)
                    currentNavController.navigate(action)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            NAVIGATE_INTRUDER_SELFIE -> {
                Logs.logger.info("Clicked on Intruder Selfie.")
                val currentNavController = NavHostFragment.findNavController(fragment)
                val currentDestination = currentNavController.currentBackStackEntry?.destination

                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = ActionOnlyNavDirections(R.id.action_settingsFragment_to_intruderSelfieFragment)
                    currentNavController.navigate(action)
                } else {
                    Logs.logger.warn("Not navigating because the current destination is not SettingsFragment.")
                }
            }

            RATE_APP -> {
                Logs.logger.info("Clicked on rate us.")
                AppUtils.sendAnalyticsEvent("rate_us_settings", null)
                // The time of the attempt is saved before the store opens, so it is recorded even
                // if every launch below fails.
                fragment.editor.putLong("LAST_RATING_INITIATION_EPOCHS", System.currentTimeMillis()).apply()
                try {
                    val installerPackage = fragment.installerPackage
                    // A store URL is chosen only when the app was installed from that store and
                    // the store is still present. In every other case, the market: scheme is used.
                    val playStoreUrl = when {
                        installerPackage == "com.indus.appstore" && AppUtils.isPackageInstalled(fragment.requireContext(), "com.indus.appstore") ->
                            "https://www.indusappstore.com/apps/tools/app-lock/io.tellarel.applock/?page=details&id=io.tellarel.applock"
                        installerPackage == "com.sec.android.app.samsungapps" -> {
                            if (AppUtils.isPackageInstalled(fragment.requireContext(), "com.sec.android.app.samsungapps")) {
                                "https://galaxystore.samsung.com/detail/io.tellarel.applock"
                            } else {
                                "market://details?id=io.tellarel.applock" // Navigate to a distribution service
                            }
                        }
                        else -> "market://details?id=io.tellarel.applock"
                    }
                    // If no activity handles the URI, startActivity throws, and the catch below
                    // tries the Play web URL instead.
                    fragment.startActivity(
                        Intent(Intent.ACTION_VIEW, playStoreUrl.toUri())
                    )
                    // recordRatingAttempt runs only after a successful launch, so a failed attempt
                    // is not counted.
                    fragment.recordRatingAttempt()
                } catch (e: Exception) {
                    Logs.logger.error("Failed to rate app using suitable appstore URL. Exception: %s", e.toString())
                    // This is the last fallback, an https URL that any browser can open. If it
                    // fails too, the user sees a toast.
                    try {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=io.tellarel.applock".toUri()
                            )
                        )
                        fragment.recordRatingAttempt()
                    } catch (e: Exception) {
                        Logs.logger.error(e, "Failed to rate app.")
                        Toast.makeText(
                            fragment.requireContext(), fragment.getString(R.string.something_went_wrong_toast), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Share the app with others
            else -> {
                Logs.logger.info("Clicked on share.")
                AppUtils.sendAnalyticsEvent("shared_app", null)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                }
                val installerPackage = fragment.installerPackage
                // The Samsung message passes one link, while the default message passes two. Each
                // string resource must have a matching number of format arguments.
                if (installerPackage == "com.sec.android.app.samsungapps") {
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT, fragment.getString(R.string.share_message_samsung, "https://galaxystore.samsung.com/detail/io.tellarel.applock")
                    )
                } else {
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT, fragment.getString(R.string.share_message, "https://play.google.com/store/apps/details?id=io.tellarel.applock", "https://galaxystore.samsung.com/detail/io.tellarel.applock")
                    )
                }
                // The chooser lists every share target instead of reusing one saved default.
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_via)))
            }
        }
    }
}
