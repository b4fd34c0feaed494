// Stands in for Play Billing's Firelog event sender; with no Firelog transport here, events are only logged.
package app.adapters;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.internal.play_billing.g3_2;

public final class BillingLogSender {
    private final Context context;

    public BillingLogSender(Context context) {
        this.context = context;
    }

    public void send(g3_2 event) {
        Log.d("BillingLogger", "log event for " + (context == null ? null : context.getPackageName()));
    }
}
