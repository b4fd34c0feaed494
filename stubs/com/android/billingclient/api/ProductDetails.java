// Stand-in for Google Play Billing (com.android.billingclient.api.ProductDetails): the stand-in store lists no products.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
