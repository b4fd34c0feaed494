/*
 * Once the Billing client finishes setup, queries the user's existing purchases of one product
 * type and hands the result to a ResponseCallback that carries this listener. Kind 0 asks for
 * subscriptions and any other kind for in-app products. A failed setup or a disconnect does
 * nothing here, so no query or retry follows.
 */
package app.ui;

import com.milera.colordetector.MainActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import callbacks.ResponseCallback;

public final class BillingClientListener implements BillingClientStateListener {
    /**
     * Only 0 is tested; every other value takes the in-app branch.
     */
    public final int kind;
    public final MainActivity activity;
    public final BillingClient billingClient;

    public BillingClientListener(MainActivity mainActivity, BillingClient billingClient, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.billingClient = billingClient;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int i = this.kind;
        BillingClient billingClient = this.billingClient;
        switch (i) {
            case 0:
                // Response code 0 is the Billing library's OK; any other setup result ends the
                // call without a query.
                if (billingResult.getResponseCode() == 0) {
                    QueryPurchasesParams.Builder queryBuilder = QueryPurchasesParams.newBuilder();
                    queryBuilder.setProductType("subs");
                    // Tag 11 marks the subscription query and 12 the in-app one; both callbacks
                    // get this listener as their second argument.
                    billingClient.queryPurchasesAsync(queryBuilder.build(), new ResponseCallback(11, this));
                    return;
                }
                return;
            default:
                if (billingResult.getResponseCode() == 0) {
                    QueryPurchasesParams.Builder queryBuilder2 = QueryPurchasesParams.newBuilder();
                    queryBuilder2.setProductType("inapp");
                    billingClient.queryPurchasesAsync(queryBuilder2.build(), new ResponseCallback(12, this));
                    return;
                }
                return;
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }
}
