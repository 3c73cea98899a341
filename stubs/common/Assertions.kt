// Stand-in for Firestore's Assert.hardAssert, used by DispatchRunnable's library case 4.
package common

object Assertions {
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        // Throws IllegalStateException with the message as given; Firestore's hardAssert throws
        // AssertionError instead.
        if (!condition) throw IllegalStateException(message)
    }
}
