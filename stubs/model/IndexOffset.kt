// Stands in for Firestore's FieldIndex.IndexOffset (Firestore isn't served): read time, document key and largest batch
// id, ordered in that order; COMPARATOR orders documents by their offsets.
package model

class IndexOffset(val readTime: SnapshotVersion, val documentKey: ResourceKey, val largestBatchId: Int) : Comparable<IndexOffset> {
    /**
     * Keys compare as joined strings, so "a/b" sorts after "a-b"; Firestore compares segment by
     * segment and puts it first.
     */
    override fun compareTo(other: IndexOffset): Int = compareValuesBy(
        this, other, { it.readTime.timestamp.seconds }, { it.readTime.timestamp.nanos }, { it.documentKey.path.toString() }, { it.largestBatchId }
    )

    companion object {
        @JvmField
        val COMPARATOR = Comparator<Any?> { a, b -> fromDocument(a as UserRecord).compareTo(fromDocument(b as UserRecord)) }

        @JvmStatic
        fun fromDocument(document: UserRecord) = IndexOffset(document.version, document.key ?: ResourceKey(), -1)
    }
}
