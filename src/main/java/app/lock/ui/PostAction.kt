package app.lock.ui

/**
 * Kind 5: ends the app after the debug report was confirmed, the way API 35+ does at once, so the
 * crash report carries the logged debug information.
 */
class PostAction(private val kind: Int) : Runnable {
    override fun run() {
        throw RuntimeException("Debug Report")
    }
}
