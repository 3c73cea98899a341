package io.tellarel.applock.ads

import com.google.android.ump.FormError

/**
 * Only groups consent types; it holds no state.
 */
class ConsentManager {
    /** Wraps a UMP form error so callers can see its code and message. */
    class ConsentException(error: FormError) :
        RuntimeException("UMP consent error: code=${error.errorCode}, message=${error.message}")
}
