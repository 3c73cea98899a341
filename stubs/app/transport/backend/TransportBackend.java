// Stands in for Firebase transport's TransportBackend (not served; only the type is used).
package app.transport.backend;

public interface TransportBackend {
}
