// Stands in for a Firestore internal (core.EntryComparator, a kind): map entries ordered by their values' comparator.
package core

class EntryComparator(val comparator: Comparator<Any?>, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = comparator.compare((a as Map.Entry<*, *>).value, (b as Map.Entry<*, *>).value)
}
