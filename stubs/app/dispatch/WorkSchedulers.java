// Stands in for WorkManager's internal Schedulers.schedule (restricted API): it schedules nothing here.
package app.dispatch;

import androidx.work.impl.WorkDatabase;
import androidx.work.Configuration;
import java.util.List;

public final class WorkSchedulers {
    public static void schedule(Configuration config, WorkDatabase database, List<?> schedulers) {
    }
}
