// Stands in for the Mobile Ads SDK's internal runtime singleton and its exception reporter.
package adruntime;

import android.util.Log;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    private AdRuntime() {}

    /** Reports an exception caught at the named SDK call site. */
    public static final class ErrorReporter {
        public void report(String site, Throwable t) {
            Log.w("Ads", site, t);
        }
    }
}
