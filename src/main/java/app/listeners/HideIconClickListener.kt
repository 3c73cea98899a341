/*
 * Applies the user's choice of launcher icon on the settings screen. The index is saved under
 * HIDE_APP_ICON_INDEX and also selects one of six activity aliases. Every alias is disabled and
 * then the chosen one is enabled, leaving exactly one launcher entry. Index 0 keeps the default
 * icon and leaves the first switch off; any other index turns it on. When the host is MainActivity
 * the screen navigates up, and any open dialog is dismissed afterwards.
 */
package app.listeners

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import io.tellarel.applock.CalculatorLauncher
import io.tellarel.applock.CalendarLauncher
import io.tellarel.applock.ClockLauncher
import io.tellarel.applock.DefaultLauncher
import io.tellarel.applock.MainActivity
import io.tellarel.applock.MusicLauncher
import io.tellarel.applock.R
import io.tellarel.applock.WeatherLauncher
import io.tellarel.applock.presentation.fragments.SettingsFragment
import app.common.AppUtils
import androidx.navigation.fragment.NavHostFragment
import logging.Logs

class HideIconClickListener(val fragment: SettingsFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (!fragment.isAdded) {
            Logs.logger.warn("Fragment is not attached to an activity.")
            return
        }

        Logs.logger.info("Selected hide app icon index: $index")

        // The warning toast for either of these two installed packages does not stop the change
        // from being applied.
        if (AppUtils.isPackageInstalled(
                fragment.requireContext(), "com.intuition.yogi"
            ) || AppUtils.isPackageInstalled(fragment.requireContext(), "com.potterlabs.yomo")
        ) {
            AppUtils.showShortToast(
                fragment.requireContext(),
                fragment.getString(R.string.hide_icon_does_not_work_toast)
            )
        }

        fragment.binding.firstSwitch.isChecked = (index != 0)
        fragment.editor.putInt("HIDE_APP_ICON_INDEX", index).apply()
        AppUtils.refreshInBackground(fragment.requireContext().applicationContext)

        // List positions must match the saved index values. For example, index 3 enables
        // ClockLauncher and checks the first switch.
        val aliasActivities = listOf(
            DefaultLauncher::class.java,
            CalculatorLauncher::class.java,
            CalendarLauncher::class.java,
            ClockLauncher::class.java,
            MusicLauncher::class.java,
            WeatherLauncher::class.java
        )

        val mainActivity = fragment.requireActivity() as? MainActivity
        if (mainActivity != null) {
            // First, disable all alias activities
            val pm = fragment.requireContext().packageManager
            for (activity in aliasActivities) {
                val componentName = ComponentName(mainActivity, activity)
                // DONT_KILL_APP keeps the app process running while component states change.
                pm.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }

            // Then, enable the one at the selected index
            val activityToEnable = ComponentName(mainActivity, aliasActivities[index])
            // The chosen alias must be enabled after the loop. In the other order, the loop would
            // disable it again.
            pm.setComponentEnabledSetting(
                activityToEnable,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            NavHostFragment.findNavController(fragment).navigateUp()
        }
        // Runs whether or not the host activity is MainActivity.
        fragment.dialog?.dismiss()
    }
}
