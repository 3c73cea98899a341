// Stands in for Firebase transport's CctTransportBackend (not served): decorate passes the event through.
package app.transport.remote;

import app.transport.TransportEvent;
import app.transport.backend.TransportBackend;

public class RemoteBackend implements TransportBackend {
    public TransportEvent prepare(TransportEvent event) {
        return event;
    }
}
