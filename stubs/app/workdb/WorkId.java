// Stands in for WorkManager's WorkGenerationalId (restricted API): its work id.
package app.workdb;

public class WorkId {
    public String id;
}
