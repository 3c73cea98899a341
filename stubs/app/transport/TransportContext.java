// Stands in for Firebase transport's TransportContext (not served): its backend name.
package app.transport;

public class TransportContext {
    public String backendName;
}
