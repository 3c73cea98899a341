// Stands in for the stdlib's checkRadix (obfuscated j4.checkRadix; internal in kotlin-stdlib): the radix must lie in 2..36.
package j4

fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}
