// Stands in for Firestore's Util (Firestore isn't served): its random source.
package util

import java.security.SecureRandom

object Util {
    @JvmField
    val random = SecureRandom()
}
