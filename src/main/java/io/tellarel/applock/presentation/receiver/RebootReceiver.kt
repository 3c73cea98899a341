/*
 * Restarts the app lock service on every broadcast this receiver gets, logging the action. Only
 * the boot-completed or quick-boot power-on actions add a second log line; the start itself does
 * not depend on the action.
 */
package io.tellarel.applock.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.AppUtils
import logging.Logs

class RebootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    val logger = Logs.logger

    logger.info("Received broadcast in reboot receiver with intent: %s", intent?.action)
    logger.info("Starting AppLockService from RebootReceiver.")
    AppUtils.startServiceIfPermitted(context)

    if (intent?.action == Intent.ACTION_BOOT_COMPLETED ||
      intent?.action == "android.intent.action.QUICKBOOT_POWERON"
    ) {
      logger.info("Received broadcast in reboot receiver with intent: %s", intent?.action)
    }
  }
}
