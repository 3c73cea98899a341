// Stands in for protobuf's ProtobufArrayList (not in the tree): a list that can be frozen read-only.
package builders

class GrowableList(capacity: Int) : ArrayList<Any?>(capacity) {
    var readOnly = false

    val length: Int get() = size

    fun checkMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val EMPTY = GrowableList(0).apply { readOnly = true }
    }
}
