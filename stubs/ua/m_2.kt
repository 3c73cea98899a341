// Stands in for Firestore's pipeline Ordering (obfuscated ua.m_2), not served: an expression and a direction.
package ua

class m_2(@JvmField val a: e_2, @JvmField val b: l_2)
