// Stands in for Reprint's RestartPredicates.defaultPredicate (com.github.ajalt.reprint, JitPack only, not
// served): restart after a timeout (reason 6), at most five times; state counts the restarts.
package signal

class CancelSignal(@JvmField val kind: Int, flag: Byte) {
    @JvmField
    var state = 0

    fun invoke(reason: Int, restartCount: Int): Boolean = reason == 6 && state++ < 5
}
