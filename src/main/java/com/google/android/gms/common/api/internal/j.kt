package com.google.android.gms.common.api.internal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import receivers.SystemEventReceiver

/**
 * Watches the Home and Recents keys for the lock service: [b] is the service, [c] runs on Home,
 * [d] on Recents, and [e] is the receiver that tells them apart. The same class also carries a
 * loaded flag snapshot [a] with its status [f] (AppSetHelper's loadSnapshot).
 */
class j() {
    var b: Context? = null
    var c: (() -> Any)? = null
    var d: (() -> Any)? = null
    var e: SystemEventReceiver? = null
    private var registered = false
    var a: Any? = null
    var f: Any? = null

    constructor(snapshot: Any?, status: Any?) : this() {
        a = snapshot
        f = status
    }

    /** Registers the receiver once; later calls do nothing. */
    fun e() {
        val context = b ?: return
        val receiver = e ?: return
        if (registered) return
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        registered = true
    }
}
