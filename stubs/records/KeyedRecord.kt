// Stand-in for an obfuscated library-internal record ordered by key (KindComparator kind 5).
package records

class KeyedRecord(@JvmField val key: Long)
