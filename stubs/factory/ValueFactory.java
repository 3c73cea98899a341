// Stands in for a measurement-SDK interface that FlagProvider implements (obfuscated; the tree names it
// factory.ValueFactory; not served); FlagProvider implements none of its members by that name.
package factory;

public interface ValueFactory {
}
