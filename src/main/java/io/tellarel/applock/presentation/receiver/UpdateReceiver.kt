/*
 * Restarts the app lock service after this app's own package has been replaced by an update; any
 * other action is logged and otherwise ignored.
 */
package io.tellarel.applock.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.AppUtils
import logging.Logs

class UpdateReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    val logger = Logs.logger
    logger.info("Received broadcast in Update receiver with intent: %s", intent?.action)

    if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
      logger.info("Received intent: ACTION_MY_PACKAGE_REPLACED")
      logger.info("Starting AppLockService from UpdateReceiver.")
      AppUtils.startServiceIfPermitted(context)
    }
  }
}
