package applock.monitor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import receivers.SystemEventReceiver

/**
 * Watches the Home and Recents keys for the lock service: [context] is the service, [onHomeKey]
 * runs on Home, [onRecentsKey] on Recents, and [receiver] is the receiver that tells them apart.
 * The same class also carries a loaded flag snapshot [snapshot] with its status [status]
 * (AppSetHelper's loadSnapshot).
 */
class KeyWatcher() {
    var context: Context? = null
    var onHomeKey: (() -> Any)? = null
    var onRecentsKey: (() -> Any)? = null
    var receiver: SystemEventReceiver? = null
    private var registered = false
    var snapshot: Any? = null
    var status: Any? = null

    constructor(snapshot: Any?, status: Any?) : this() {
        this.snapshot = snapshot
        this.status = status
    }

    /** Registers the receiver once; later calls do nothing. */
    fun register() {
        val context = context ?: return
        val receiver = receiver ?: return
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
