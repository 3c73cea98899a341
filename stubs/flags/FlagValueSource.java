// Stands in for a measurement-SDK interface that FlagProvider implements (obfuscated; the tree names it
// flags.FlagValueSource; not served); FlagProvider implements none of its members by that name.
package flags;

public interface FlagValueSource {
}
