// Stands in for Firestore's Function (util.ValueFunction; Firestore isn't served).
package util

interface ValueFunction {
    fun apply(o: Any?): Any?
}
