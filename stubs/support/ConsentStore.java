// Stands in for the UMP SDK's consent storage: its preferences and the keys written to them.
package support;

import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

public final class ConsentStore {
    public final SharedPreferences prefs;
    public final Set<String> writtenKeys;

    public ConsentStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.writtenKeys = new HashSet<>(prefs.getStringSet("written_values", new HashSet<>()));
    }
}
