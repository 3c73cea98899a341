// Stand in for kotlin.time's internal Duration helpers (not public): the digit limits of the ISO
// parser and the addition of raw durations (nanoseconds shl 1, or milliseconds shl 1 plus 1).
package durations

class DigitLimits(val allowsSign: Boolean, val maxBeforeLastDigit: Long, val maxLastDigit: Int, val overflowValue: Long) {
    companion object {
        @JvmField
        val instance = DigitLimits(true, Long.MAX_VALUE / 10, 7, Long.MAX_VALUE)
    }
}

object DurationValues {
    private const val MAX_NANOS = 4611686018426999999L
    private const val MAX_MILLIS = 4611686018427387903L

    /** Zero, the one raw value that negation leaves as it is. */
    const val negationFixedPoint = 0L

    private fun millisOf(raw: Long): Long = if ((raw and 1L) == 0L) (raw shr 1) / 1_000_000 else raw shr 1

    fun plus(left: Long, right: Long): Long {
        if ((left and 1L) == 0L && (right and 1L) == 0L) {
            val nanos = (left shr 1) + (right shr 1)
            return if (nanos in -MAX_NANOS..MAX_NANOS) nanos shl 1 else ((nanos / 1_000_000) shl 1) + 1
        }
        // Infinite plus negative infinite gives zero here; kotlin.time throws
        // IllegalArgumentException.
        val millis = (millisOf(left) + millisOf(right)).coerceIn(-MAX_MILLIS, MAX_MILLIS)
        return if (millis in -(MAX_NANOS / 1_000_000)..(MAX_NANOS / 1_000_000)) (millis * 1_000_000) shl 1 else (millis shl 1) + 1
    }
}
