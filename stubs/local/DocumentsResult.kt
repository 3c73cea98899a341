// Stands in for Firestore's LocalDocumentsResult (Firestore isn't served): a batch id and the documents.
package local

class DocumentsResult(val batchId: Int, val documents: Documents) {
    class Documents(val map: Map<Any?, Any?>) {
        fun size(): Int = map.size

        fun iterator(): Iterator<Map.Entry<Any?, Any?>> = map.entries.iterator()
    }

    companion object {
        @JvmStatic
        fun create(batchId: Int, documents: Map<Any?, Any?>) = DocumentsResult(batchId, Documents(documents))
    }
}
