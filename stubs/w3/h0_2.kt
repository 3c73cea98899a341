// Stands in for Firestore's Assert (obfuscated w3.h0_2), not served: h() builds the failure for a format.
package w3

object h0_2 {
    @JvmStatic
    fun h(format: String, vararg args: Any?) = AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
}
