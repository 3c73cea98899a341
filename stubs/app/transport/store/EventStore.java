// Stands in for Firebase transport's SQLiteEventStore (not served): runGuarded runs the task at once.
package app.transport.store;

import app.transport.sync.SyncGuard;

public class EventStore implements SyncGuard {
    public void runGuarded(Runnable task) {
        task.run();
    }
}
