// Stand-in for an obfuscated library-internal item ordered by rank (KindComparator kind 8).
package ranking

class RankedItem(@JvmField val rank: Int)
