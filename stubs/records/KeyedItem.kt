// Stand-in for an obfuscated library-internal item ordered by key (KindComparator kind 6).
package records

class KeyedItem(@JvmField val key: Long)
