// Stands in for a library's value source type (obfuscated in the tree as source.ValueSource, origin unclear): ClockHolder only holds one.
package source

interface ValueSource
