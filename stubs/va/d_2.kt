// Stands in for a Firestore pipeline function expression (obfuscated va.d_2), not served: a kind and its parameters.
package va

class d_2(@JvmField val a: Int, @JvmField val b: List<Any?>)
