// Stands in for Firestore's pipeline Ordering.Direction (obfuscated ua.l_2), not served.
package ua

enum class l_2 { ASCENDING, DESCENDING }
