// Stands in for a Firestore pipeline null-check expression (obfuscated va.n_2), not served.
package va

class n_2(@JvmField val a: (Any?) -> Any?, @JvmField val b: Int)
