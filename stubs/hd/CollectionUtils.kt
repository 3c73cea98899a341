// Stands in for the stdlib's collectionSizeOrDefault (internal in kotlin-stdlib): a collection's size, else the default.
package hd

object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
