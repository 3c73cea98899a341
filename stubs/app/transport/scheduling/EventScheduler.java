// Stands in for Firebase transport's DefaultScheduler (not served): its logger, backend registry and guard.
package app.transport.scheduling;

import app.transport.backend.TransportBackend;
import app.transport.sync.SyncGuard;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public SyncGuard guard;
}
