package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import applock.monitor.KeyWatcher
import io.tellarel.applock.presentation.service.AppLockService
import logging.Logs

/**
 * System broadcasts for the lock service. Kind 12: screen off stops watching the foreground app,
 * screen on starts it again ([target] is the service). Kind 13: the Home and Recents keys, seen as
 * ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" or "recentapps" ([target] is the key watcher).
 */
class SystemEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any kind other than 12 is handled as 13. target must match the kind, or the cast throws
        // ClassCastException.
        if (kind == 12) {
            val service = target as AppLockService
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    Logs.logger.info("Screen off. Stopping foreground application observation.")
                    service.screenOn = false
                    // foregroundJob is null if observation never started; the safe call then does
                    // nothing.
                    service.foregroundJob?.cancel()
                }

                Intent.ACTION_SCREEN_ON -> {
                    Logs.logger.info("Screen on. Starting foreground application observation.")
                    service.screenOn = true
                    service.startForegroundObservation()
                }
            }
        } else {
            val watcher = target as KeyWatcher
            if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
            // Other reasons, or none, are ignored. A null callback is skipped.
            when (intent.getStringExtra("reason")) {
                "homekey" -> watcher.onHomeKey?.invoke()
                "recentapps" -> watcher.onRecentsKey?.invoke()
            }
        }
    }
}
