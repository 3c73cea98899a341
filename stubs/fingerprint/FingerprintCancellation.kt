// Stands in for Reprint's static state (com.github.ajalt.reprint.core.Reprint; not served here): the
// registered fingerprint module, none until one is registered, and the signal that cancels the
// current authentication.
package fingerprint

import android.os.CancellationSignal
import java.util.concurrent.atomic.AtomicReference

object FingerprintCancellation {
    interface Module {
        fun isHardwarePresent(): Boolean
        fun hasFingerprintRegistered(): Boolean
    }

    @JvmField
    var manager: Module? = null

    @JvmField
    val cancellationSignal = AtomicReference<CancellationSignal?>()
}
