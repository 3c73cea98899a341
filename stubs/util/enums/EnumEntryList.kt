// Stands in for the stdlib's kotlin.enums.EnumEntries (sealed there, so no class outside the stdlib can implement it).
package util.enums

internal interface EnumEntryList<out E> : List<E>
