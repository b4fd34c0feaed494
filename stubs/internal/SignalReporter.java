// Stands in for the Mobile Ads SDK's internal signal reporting: logs a named signal with its key/value details.
package internal;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

public final class SignalReporter {
    private SignalReporter() {}

    @SafeVarargs
    public static void report(Context context, Object client, String signal, Pair<String, String>... details) {
        StringBuilder message = new StringBuilder(signal);
        for (Pair<String, String> detail : details) {
            message.append(' ').append(detail.first).append('=').append(detail.second);
        }
        Log.d("Ads", message.toString());
    }
}
