// Stands in for Firestore's pipeline Expression (obfuscated ua.e_2), not served; a() is its canonical text.
package ua

abstract class e_2 {
    abstract fun a(): String
}
