// Stands in for Firebase transport's EventInternal (not served; only the type is used).
package app.transport;

public class TransportEvent {
}
