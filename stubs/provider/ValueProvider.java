// Stands in for the measurement SDK's flag supplier interface (obfuscated; the tree names it provider.ValueProvider;
// not served): getValue gives the flag's value.
package provider;

public interface ValueProvider {
    Object getValue();
}
