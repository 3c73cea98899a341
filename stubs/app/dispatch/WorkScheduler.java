// Stands in for WorkManager's internal Scheduler (androidx.work.impl.Scheduler, restricted): cancel by work id.
package app.dispatch;

public interface WorkScheduler {
    void cancel(String workSpecId);
}
