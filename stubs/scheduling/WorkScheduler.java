// Stands in for datatransport's WorkScheduler (job scheduling is not run here).
package scheduling;

import android.content.Context;

public final class WorkScheduler {
    public final SchedulerConfig config;
    public final Context context;

    public WorkScheduler(SchedulerConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
}
