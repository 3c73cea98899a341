// Stands in for a library event callback interface (obfuscated; the tree names it events.EventCallback)
// that FlagSupplier implements without using any of its members.
package events;

public interface EventCallback {
}
