package app.ui;

import com.milera.colordetector.MainActivity;

import billing.BillingClient;
import billing.BillingResult;
import billing.QueryBuilder;
import billing.SetupListener;
import callbacks.ResponseCallback;

/**
 * Kind 0 queries subscriptions and any other kind queries one-time products, once billing setup is
 * done.
 */
public final class BillingClientListener implements SetupListener {
    public final int kind;
    public final MainActivity activity;
    public final BillingClient billingClient;

    public BillingClientListener(MainActivity mainActivity, BillingClient billingClient, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.billingClient = billingClient;
    }

    @Override // billing.SetupListener
    public final void onSetupFinished(BillingResult billingResult) {
        int i = this.kind;
        BillingClient billingClient = this.billingClient;
        switch (i) {
            case 0:
                // Response code 0 is success; on any other code no query runs and nothing is
                // reported.
                if (billingResult.responseCode == 0) {
                    QueryBuilder queryBuilder = new QueryBuilder(2);
                    queryBuilder.productType = "subs";
                    billingClient.query(queryBuilder.build(), new ResponseCallback(11, this));
                    return;
                }
                return;
            default:
                if (billingResult.responseCode == 0) {
                    QueryBuilder queryBuilder2 = new QueryBuilder(2);
                    queryBuilder2.productType = "inapp";
                    billingClient.query(queryBuilder2.build(), new ResponseCallback(12, this));
                    return;
                }
                return;
        }
    }

    /**
     * Disconnects are ignored, so no reconnect is tried here.
     */
    @Override // billing.SetupListener
    public final void onDisconnected() {
    }
}
