package pin

import app.lock.ui.LockOverlay
import com.msinghal34.pinlockview.PinLockListener

/** The lock overlay's PIN pad: a complete PIN is checked against the stored one. */
class PinListener(
    private val overlay: LockOverlay,
    private val passwordType: String,
    private val correctPin: String,
    private val packageName: String
) : PinLockListener {

    /**
     * The entered PIN is checked against the stored type and key, for the app in packageName.
     */
    override fun onComplete(pin: String): Boolean =
        overlay.checkPassword(passwordType, correctPin, pin, packageName)

    /**
     * Empty and partial PINs need no handling here.
     */
    override fun onEmpty() {}

    override fun onPinChange(pinLength: Int, intermediatePin: String) {}
}
