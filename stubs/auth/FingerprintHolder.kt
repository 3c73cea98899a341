// Stands in for Reprint's ReprintInternal (com.github.ajalt.reprint, JitPack only, not served): the
// context, the registered fingerprint module and the cancellation signal of the current attempt. The
// module and the signal are the ones fingerprint.FingerprintCancellation holds (one state, two names).
package auth

import android.content.Context
import android.os.CancellationSignal
import fingerprint.FingerprintCancellation
import java.util.concurrent.atomic.AtomicReference

class FingerprintHolder {
    @JvmField
    var context: Context? = null

    var authenticator: FingerprintModule?
        get() = FingerprintCancellation.manager as? FingerprintModule
        set(value) {
            FingerprintCancellation.manager = value
        }

    val cancellable: AtomicReference<CancellationSignal?>
        get() = FingerprintCancellation.cancellationSignal

    /** Reprint.initialize: registers the platform fingerprint module. */
    fun initialize(context: Context) {
        this.context = context.applicationContext
        authenticator = FingerprintModule(context.applicationContext)
    }

    companion object {
        @JvmField
        val instance = FingerprintHolder()
    }
}
