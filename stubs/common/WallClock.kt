// Stands in for a library's clock type (obfuscated in the tree as common.WallClock, origin unclear): ClockHolder only holds one.
package common

interface WallClock
