/*
 * Handles a system button press for the lock service: kind 0 is treated as Home, and any other
 * value as Recents. Both paths first store CLOSE_APP as true in the service's preferences. Home
 * then closes both unlock activities and both overlay windows. Recents may raise the unlock
 * overlay and log an analytics event.
 */
package applock.monitor

import android.os.Bundle

import logging.Logs

import io.tellarel.applock.presentation.service.AppLockService
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.system.UnlockActivity

import app.common.AppUtils

class ButtonPressAction(
    private val service: AppLockService,
    private val kind: Int
) : () -> Any {
    /**
     * Both branches return Unit so the object fits the () -> Any function type.
     */
    override fun invoke(): Any {
        if (kind == 0) {
            onHomePressed()
            return Unit
        } else {
            onRecentsPressed()
            return Unit
        }
    }

    private fun onHomePressed() {
        Logs.logger.info("Home Button Pressed. Clearing all windows and activities.")
        service.editor.putBoolean("CLOSE_APP", true).apply()
        FingerprintActivity.finishInstance()
        UnlockActivity.finishInstance()
        service.overlayWindow.close(true)
        service.dummyOverlayWindow.closeOverlay(true)
    }

    private fun onRecentsPressed() {
        Logs.logger.info("Recent Apps Button Pressed.")
        service.editor.putBoolean("CLOSE_APP", true).apply()

        val isRecentsLocked = service.prefs.getBoolean("IS_RECENTS_SCREEN_LOCKED", false)

        // Recents does nothing more unless the user has turned on locking of the recents screen.
        if (isRecentsLocked) {
            // The package checked is the service's own, not the app on screen. When no lock is
            // due, the method returns before any analytics are sent.
            val packageName = service.packageName
            if (service.shouldShowLockScreen(packageName))
                service.showUnlockOverlay(service.packageName)
            else
                return

            val fingerprint = service.prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)

            val biometric = service.prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
            val passwordType = service.prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

            val params = Bundle().apply {
                // Each stored lock flag is reported as true only if the device can also use that
                // method; the fingerprint setting defaults to on and biometric to off.
                putBoolean("fingerprint", fingerprint and AppUtils.hasFingerprintUsable())
                putBoolean("biometric", biometric and AppUtils.isBiometricAvailable(service))
                putString("password_type", passwordType)
            }
            AppUtils.sendAnalyticsEvent("show_unlock_screen_recents", params)
        }

    }
}
