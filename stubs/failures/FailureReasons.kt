// Stands in for Reprint's AuthenticationFailureReason (not served here), in its order; ordinalOf
// gives the position of a reason code, or -1.
package failures

enum class FailureReasons {
    NO_HARDWARE, HARDWARE_UNAVAILABLE, NO_FINGERPRINTS_REGISTERED, SENSOR_FAILED, LOCKED_OUT, TIMEOUT,
    AUTHENTICATION_FAILED, UNKNOWN;

    companion object {
        fun ordinalOf(reason: Int): Int = entries.getOrNull(reason)?.ordinal ?: -1
    }
}
