package io.tellarel.applock.ads

import p8.c_2

/**
 * Only groups consent types; it holds no state.
 */
class ConsentManager {
    /** Wraps a UMP form error so callers can see its code and message. */
    class ConsentException(error: c_2) :
        RuntimeException("UMP consent error: code=${error.c}, message=${error.b}")
}
