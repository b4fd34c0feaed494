// Stands in for the app-side billing wrapper: it connects and lists the products asked for, and never charges.
package billingmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager {
    public boolean connected;
    public List<String> subscriptionProducts;
    /** Product ids listed so far, by product type ("inapp" or "subs"). */
    public final Map<String, List<String>> products = new HashMap<>();
    public String status;
    public int reconnects;

    public void logStatus(String status) {
        this.status = status;
        Log.d("BillingManager", status);
    }

    public static void reconnect(BillingManager manager) {
        manager.reconnects++;
    }

    public static void queryProducts(BillingManager manager, String type, List<String> productIds) {
        manager.products.put(type, new ArrayList<>(productIds));
    }

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
