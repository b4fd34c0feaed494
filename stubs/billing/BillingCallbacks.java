// Stands in for the billing-setup callback that billingmanager.BillingManager reports to.
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingCallbacks {
    void onBillingSetupFinished(BillingResult result);
}
