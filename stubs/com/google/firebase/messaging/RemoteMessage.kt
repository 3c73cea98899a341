// Stands in for RemoteMessage (firebase-messaging; see FirebaseMessaging.kt): the data pairs of an
// FCM message and its notification part (the gcm.n.* keys).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().filter { !it.startsWith("gcm.") && !it.startsWith("google.") && bundle.get(it) is String }
            .associateWith { bundle.getString(it)!! }

    val notification: Notification?
        get() = if (bundle.getString("gcm.n.e") == "1") Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body")) else null

    class Notification(val title: String?, val body: String?)
}
