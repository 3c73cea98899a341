// Stands in for kotlinx-serialization's CachedNames (internal; the tree names it ue.GeneratedSerializer): the element names as a set.
package ue

interface GeneratedSerializer {
    val elementNames: Set<String>
}
