// Stands in for FirebaseMessagingService (firebase-messaging; see FirebaseMessaging.kt): a service
// that hands a MESSAGING_EVENT intent to onMessageReceived and a NEW_TOKEN intent to onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.google.firebase.MESSAGING_EVENT" -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            "com.google.firebase.messaging.NEW_TOKEN" -> onNewToken(intent.getStringExtra("token") ?: "")
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
