/*
 * Wraps an enum's constants array as a read-only random-access list whose lookups use each
 * constant's ordinal as its index instead of scanning, and compare by identity.
 */
package util.enums

import kotlin.collections.AbstractList
import java.io.Serializable
import java.util.RandomAccess

internal class EnumEntries<T : Enum<T>>
(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntryList<T>, RandomAccess, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        // A constant whose ordinal falls outside the array, or whose slot holds a different
        // object, counts as absent; for example, ordinal 2 with a 2-element array gives false.
        return ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element
    }

    override fun get(index: Int): T {
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        checkElementIndex(index, size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element) ordinal else -1
    }
}
