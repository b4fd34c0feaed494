// Stands in for datatransport's SchedulerConfig.Builder (an R8-merged holder): n maps each Priority to its ConfigValue, m_3 is the clock.
package androidx.appcompat.widget;

import java.util.HashMap;

public class b0_2 {
    public Object n = new HashMap();
    public Object m_3;

    public b0_2(int kind) {
    }
}
