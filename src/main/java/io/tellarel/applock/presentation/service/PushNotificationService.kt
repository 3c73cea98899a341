/*
 * Turns incoming cloud messages into tray notifications and records analytics events for delivery
 * and display. The title and text come from the data payload first. An optional url makes a tap
 * open the redirect activity. A new messaging token starts a startup coroutine on the IO
 * dispatcher.
 */
package io.tellarel.applock.presentation.service

import app.background.StartupCoroutine
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import logging.Logs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.lock.NotificationHelper
import io.tellarel.applock.NotificationRedirectActivity
import io.tellarel.applock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.AppUtils

class PushNotificationService : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage) {
    val logger = Logs.logger

    var title = message.data["title"]
    var body = message.data["description"]

    val notification = message.notification

    // When the data payload has no title or body, it falls back to the notification block, then to
    // an empty string.
    if (title == null) {
      title = notification?.title ?: ""
    }

    if (body == null) {
      body = notification?.body ?: ""
    }

    val url = message.data["url"] ?: ""
    // Without notif_id, both analytics events are tagged "unknown".
    val notificationId = message.data["notif_id"] ?: "unknown"

    // Log notification delivered.
    AppUtils.sendAnalyticsEvent(
      "notification_delivered",
      Bundle().apply {
        putString("notif_id", notificationId)
      },
    )

    // Show the notification in tray.
    if (!AppUtils.canPostNotifications(this)) {
      // The delivered event is already sent at this point, so it also counts messages that are
      // never shown.
      logger.debug("Notifications are blocked or permission is not granted.")
      return
    }

    // Log notification shown.
    AppUtils.sendAnalyticsEvent(
      "notification_shown",
      Bundle().apply {
        putString("notif_id", notificationId)
      },
    )

    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val builder = NotificationCompat.Builder(
      this,
      "io.tellarel.applock.remote_notifications",
    ).apply {
      setSmallIcon(R.mipmap.ic_launcher)
      setContentTitle(title)
      setContentText(body)
      setAutoCancel(true)
      setSound(soundUri)

      // Without a url the notification gets no content intent.
      if (url.isNotEmpty()) {
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val intent =
          Intent(this@PushNotificationService, NotificationRedirectActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("notif_id", notificationId)

        // Request code taken from the current time.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent =
          PendingIntent.getActivity(this@PushNotificationService, requestCode, intent, flag)
        setContentIntent(pendingIntent)
      }
    }

    val notificationManager =
      getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Create notification channel for API level >= 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationHelper.createRemoteChannel()
      notificationManager.createNotificationChannel(channel)
    }

    // The fixed id 311 makes each new message replace the previous one in the tray.
    notificationManager.notify(311, builder.build())
  }

  override fun onNewToken(token: String) {
    // This scope is not tied to the service lifecycle, and the token is not passed to
    // StartupCoroutine.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch(
      block = { StartupCoroutine(this@PushNotificationService, 11).invoke(this) },
    )
  }
}
