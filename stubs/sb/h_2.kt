// Stands in for Firebase Sessions' session configs (obfuscated sb.h_2), not served; b is the default value.
package sb

class h_2 {
    companion object {
        @JvmField
        val b = h_2()
    }
}
