package callbacks;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.adapters.AppHelper;
import app.ui.BillingClientListener;

/**
 * Stores the result of a purchases query: kind 11 answers the "subs" query (basic version), any
 * other kind the "inapp" query (premium version). A failed query leaves the stored state as it is.
 */
public final class ResponseCallback implements PurchasesResponseListener {
    public final int kind;
    public final BillingClientListener listener;

    public ResponseCallback(int i, BillingClientListener billingClientListener) {
        this.kind = i;
        this.listener = billingClientListener;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        // listener.activity must be a Context for the prefs helper; it is cast without a check.
        AppHelper prefs = new AppHelper((Context) this.listener.activity);
        // Any purchase in the list sets the flag to 1; an empty list sets it back to 0.
        int owned = purchases.isEmpty() ? 0 : 1;
        switch (this.kind) {
            case 11:
                prefs.setBasicVersion(owned);
                return;
            default:
                prefs.setPremiumVersion(owned);
                return;
        }
    }
}
