// Stands in for Firestore's Supplier (util.ValueSupplier; Firestore isn't served).
package util

interface ValueSupplier {
    fun get(): Any?
}
