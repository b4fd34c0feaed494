// Stands in for the Mobile Ads SDK's internal logger.
package adutil;

import android.util.Log;

public final class AdLog {
    private AdLog() {}

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
