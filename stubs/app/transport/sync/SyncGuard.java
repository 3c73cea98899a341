// Stands in for Firebase transport's SynchronizationGuard (not served; only the type is used).
package app.transport.sync;

public interface SyncGuard {
}
