// Stands in for Firestore's ResourcePath (Firestore isn't served): path segments.
package model

class ResourcePath(val segments: List<String> = emptyList()) {
    fun append(segment: String): ResourcePath = ResourcePath(segments + segment)

    override fun equals(other: Any?) = other is ResourcePath && other.segments == segments

    override fun hashCode() = segments.hashCode()

    override fun toString() = segments.joinToString("/")
}
