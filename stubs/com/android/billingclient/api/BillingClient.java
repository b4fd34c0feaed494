// Stand-in for Google Play Billing (com.android.billingclient.api.BillingClient): connects, but nothing is ever bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Purchases the stand-in reports per product type; empty unless a test sets them. */
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(Builder builder) {
        this.purchasesUpdatedListener = builder.listener;
    }

    /** Test hook: the purchases queryPurchasesAsync reports for a product type ("inapp" or "subs"). */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** The connection is set up at once, with OK. */
    public void startConnection(BillingClientStateListener listener) {
        // Calls back at once on the calling thread; the real client connects to the Play service
        // asynchronously.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    /** No product is for sale: the list is always empty. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    /** Nothing can be bought: the flow ends at once with ITEM_UNAVAILABLE and no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = testPurchases.get(params.productType);
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""),
                purchases == null ? new ArrayList<>() : new ArrayList<>(purchases));
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener set; the real builder throws IllegalArgumentException then.
         */
        public BillingClient build() {
            return new BillingClient(this);
        }
    }
}
