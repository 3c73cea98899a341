package app.dispatch

import common.WallClock
import source.ValueSource

/**
 * Holds either a clock (kind 0) or a [ValueSource] (kind 1).
 */
class ClockHolder {

    @JvmField
    val kind: Int
    @JvmField
    val value: Any?

    constructor(clock: WallClock) {
        kind = 0
        value = clock
    }

    constructor(source: ValueSource?) {
        kind = 1
        value = source
    }
}
