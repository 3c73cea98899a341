/*
 * Works out which app most recently came to the foreground, using usage events from the last 26
 * seconds. Every MOVE_TO_FOREGROUND event that passes a filter of system, installer, settings,
 * own-lock-screen and helper-listed packages is kept in read order, and the last one kept is the
 * result. The startTime comes from the previous result. It lets the method notice when the app
 * found last time is still the newest and, in that case, prefer a newer event from another
 * package.
 */
package applock.monitor

import android.app.usage.UsageEvents

import logging.Logs

import io.tellarel.applock.MyLauncherActivity
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity

import java.util.concurrent.TimeUnit

import usage.UsageStatsHelper

class ForegroundAppFinder(
    private val usageStatsHelper: UsageStatsHelper,
    private val startTime: Long
) {

    /**
     * Returns the package and timestamp of the chosen event, or (null, 0) when no event in the
     * window passes the filter.
     */
    fun find(): Pair<String?, Long> {
        val currentEnd = System.currentTimeMillis()
        val currentStart = currentEnd - TimeUnit.SECONDS.toMillis(26)
        val events = usageStatsHelper.usageStatsManager
            .queryEvents(currentStart, currentEnd)

        var startPackageName: String? = null
        var foundPackageName: String? = null
        var foundPackageTime: Long = 0
        val foundStorage = ArrayList<UsageEvents.Event>()

        while (events.hasNextEvent()) {
            // A new Event object is made on each pass because every kept event is stored in
            // foundStorage, and reusing one object would let the next read overwrite the stored
            // ones.
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                val timeStamp = event.timeStamp
                val packageName = event.packageName
                val className = event.className
                // Installer packages pass only for their uninstall activity. The app's own package
                // is dropped only for its fingerprint and launcher activities, and the settings
                // package only for two dialog classes. The other listed packages and the four
                // helper sets are always dropped.
                if (packageName != "com.google.android.permissioncontroller" &&
                    packageName != "com.google.android.gms" &&
                    packageName != "android" &&
                    packageName != "com.google.android.providers.media.module" && (
                            packageName != "com.android.packageinstaller" ||
                                    className == "com.android.packageinstaller.UninstallerActivity") && (
                            packageName != "com.google.android.packageinstaller" ||
                                    className == "com.android.packageinstaller.UninstallerActivity") &&
                    (packageName != "io.tellarel.applock" || (
                            className != FingerprintActivity::class.java.name && className != MyLauncherActivity::class.java.name)) &&
                    (packageName != "com.android.settings" ||
                            className != "com.android.settings.password.ConfirmDeviceCredentialActivity") &&
                    packageName != "com.google.android.settings.intelligence" &&
                    (packageName != "com.android.settings" ||
                            className != "com.samsung.android.settings.bluetooth.BluetoothScanDialog") &&
                    !usageStatsHelper.exceptions.contains(packageName) &&
                    !usageStatsHelper.ignoredPackages.contains(packageName) &&
                    !usageStatsHelper.accessibilityIgnoredPackages.contains(packageName) &&
                    !usageStatsHelper.excludedPackages.contains(packageName)
                ) {
                    // Records the package whose event has exactly the timestamp returned by the
                    // previous poll.
                    if (timeStamp == startTime) {
                        startPackageName = packageName
                    }
                    foundStorage.add(event)
                    foundPackageName = packageName
                    foundPackageTime = timeStamp
                }
            }
        }

        // The package seen at the start time is still the latest one, but with a newer event:
        // look back for a newer event of another package
        if (startPackageName != null && startPackageName == foundPackageName && foundPackageTime != startTime) {
            // Example: with startTime 1000 and kept events A@1000, B@1100 and A@1200, the result
            // so far is A@1200. Walking back skips A@1200 and returns B@1100. The walk stops at
            // the first event that is not newer than startTime, so older packages are never
            // returned. If no newer event has a different package, the latest event is kept.
            for (pack in foundStorage.asReversed()) {
                if (pack.timeStamp <= startTime) {
                    break
                }
                if (pack.packageName != foundPackageName) {
                    Logs.logger.debug(
                        "Special case: Foreground app: %s. Returning different package event: %s",
                        foundPackageName, pack.packageName
                    )
                    return Pair(pack.packageName, pack.timeStamp)
                }
            }
        }

        return Pair(foundPackageName, foundPackageTime)
    }
}
