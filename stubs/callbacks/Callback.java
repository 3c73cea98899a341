// Stands in for a library callback interface (obfuscated; the tree names it callbacks.Callback) that
// FlagSupplier implements without using any of its members.
package callbacks;

public interface Callback {
}
