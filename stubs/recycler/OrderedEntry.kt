// Stand-in for an obfuscated library-internal entry ordered by position (KindComparator kind 12).
package recycler

class OrderedEntry(@JvmField val order: Int)
