// Stands in for the stdlib's IndexingIterable (internal in kotlin-stdlib): the factory's iterator, with indices.
package ae

class IndexingIterable(private val factory: () -> Any?, val kind: Int) : Iterable<IndexedValue<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<IndexedValue<Any?>> = (factory() as Iterator<Any?>).withIndex()
}
