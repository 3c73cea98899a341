// Stands in for WorkManager's Configuration as ScheduledTask names it (only the type is used).
package app.config;

public class WorkConfig {
}
