// Stands in for the stdlib's AbstractPlatformRandom (internal in kotlin-stdlib): a Random over a java.util.Random.
package random

import java.util.Random

abstract class RandomSourceBase : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
