// Stands in for datatransport's SchedulerConfig: a clock and one ConfigValue per Priority.
package scheduling;

import clock.Clock;
import java.util.Map;
import transport.Priority;

public class SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }
}
