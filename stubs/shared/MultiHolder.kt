// Stands in for a merged library holder (shared.MultiHolder, a kind; Firestore/datatransport internals): source,
// delegate, store and name, and as Firestore's remote document cache the documents it holds.
package shared

class MultiHolder(val kind: Int, val flag: Boolean) {
    var source: Any? = null
    var delegate: Any? = null
    var store: Any? = null
    var name: String? = null
    val documents = HashMap<Any?, Any?>()

    /**
     * Ignores collections and offset, which Firestore's document cache filters by.
     */
    fun getAll(collections: List<*>, offset: Any?, limit: Int, a: Any?, b: Any?, c: Any?): Map<Any?, Any?> =
        documents.entries.take(limit).associate { it.key to it.value }

    fun get(key: Any?): Any? = documents[key]
}
