/*
 * Store screen. onCreate loads the coin balance from prefs into the static currentCoin and builds
 * a BillingClient that reports to this activity. It wires the two buy buttons. buy looks up the
 * product and launches the billing flow. Play Billing then calls onPurchasesUpdated, which sets
 * the premium or basic flag in AppHelper prefs. Users without premium also get a native ad; those
 * with no subscription either get a full-screen ad, which is reloaded after each close and shown
 * when they press back.
 */
package com.milera.colordetector;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import app.adapters.AppHelper;
import app.adapters.TaggedWrapper;
import app.ui.CallbackReleaser;

import java.util.Collections;
import java.util.List;

/**
 * Store: shows the coin balance and sells the premium version and the subscription through Play
 * Billing.
 */
public class StoreActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * The one coin balance of the app, stored under "currentCoin".
     */
    public static int currentCoin;

    /** The product ids are the names of the prefs flags they unlock. */
    public static final String PRODUCT_PREMIUM = "premium_version";
    /**
     * This id is queried as a SUBS product, and a purchase of it sets the basic-version flag.
     */
    public static final String PRODUCT_SUBSCRIPTION = "basic_version";

    public AppHelper prefs;
    public TextView coinsText;
    public View adHeader;
    public NativeAd nativeAd;
    public FrameLayout nativeAdFrame;
    public InterstitialAd fullScreenAd;
    /**
     * The connection callbacks passed to startConnection are empty, so buy neither waits for nor
     * checks the connection state.
     */
    public BillingClient billingClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        prefs = new AppHelper((Context) this);
        // The current static value serves as the default, so a missing "currentCoin" key keeps the
        // balance already in memory rather than resetting it to 0.
        currentCoin = prefs.getPreferences().getInt("currentCoin", currentCoin);

        coinsText = findViewById(R.id.txt_store_coins);
        adHeader = findViewById(R.id.txt_ad_header);
        nativeAdFrame = findViewById(R.id.store_native_ad);
        // Called only after coinsText is found, because showBalance writes into it.
        showBalance();

        // Passing this activity to setListener sends every result of launchBillingFlow to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The product type must match how each product is defined: INAPP for the one-off premium
        // version, SUBS for the subscription.
        findViewById(R.id.btn_buy_premium).setOnClickListener(view -> buy(PRODUCT_PREMIUM, BillingClient.ProductType.INAPP));
        findViewById(R.id.btn_subscribe).setOnClickListener(view -> buy(PRODUCT_SUBSCRIPTION, BillingClient.ProductType.SUBS));

        // Ads only for users without the premium version; the full-screen ad also needs no
        // subscription, as on the other screens.
        if (prefs.getPremiumVersion() == 0) {
            // The loaded native ad is handed to a TaggedWrapper tagged 23 that holds this
            // activity.
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_native_advanced))
                    .forNativeAd(new TaggedWrapper(23, this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // Nested inside the premium check, so the full-screen ad needs both flags to be 0.
            if (prefs.getBasicVersion() == 0) {
                reloadAd();
            }
        }
    }

    public final void showBalance() {
        // Shows the in-memory balance; it does not read prefs again.
        coinsText.setText(String.valueOf(currentCoin));
    }

    /**
     * Loads the full-screen ad; CallbackReleaser clears it when it closes and calls this again.
     */
    public final void reloadAd() {
        // On success the ad is stored and a CallbackReleaser tagged 1 is attached. On failure
        // fullScreenAd becomes null, so onBackPressed shows nothing.
        InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                fullScreenAd = interstitialAd;
                fullScreenAd.setFullScreenContentCallback(new CallbackReleaser(1, StoreActivity.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                fullScreenAd = null;
            }
        });
    }

    /**
     * Looks the product up and starts its purchase; the result comes to onPurchasesUpdated.
     */
    public final void buy(String productId, String productType) {
        // Queries exactly one product, with the id and type the button passed in.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()))
                .build();
        // The Play Billing callback is not guaranteed to run on the main thread, so the toast and
        // launchBillingFlow are posted to the UI thread.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> runOnUiThread(() -> {
            // An empty list, for instance for an unknown product id, shows the not-purchased toast
            // and starts no flow. The billingResult is not checked here.
            if (productDetailsList.isEmpty()) {
                Toast.makeText(this, R.string.store_not_purchased, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first product details entry is used; the query asked for a single product
            // anyway.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(0))
                            .build()))
                    .build();
            billingClient.launchBillingFlow(this, flowParams);
        }));
    }

    /**
     * Grants what was bought: the premium version or the subscription (basic version). Anything
     * but a completed purchase grants nothing.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A user cancel, a billing error, and a null or empty list all lead to the same
        // not-purchased toast.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || purchases.isEmpty()) {
            runOnUiThread(() -> Toast.makeText(this, R.string.store_not_purchased, Toast.LENGTH_SHORT).show());
            return;
        }
        // A purchase can hold several product ids, and each id is checked. Unknown ids are
        // ignored, yet the purchased toast below is still shown.
        for (Purchase purchase : purchases) {
            for (String product : purchase.getProducts()) {
                if (PRODUCT_PREMIUM.equals(product)) {
                    prefs.setPremiumVersion(1);
                } else if (PRODUCT_SUBSCRIPTION.equals(product)) {
                    prefs.setBasicVersion(1);
                }
            }
        }
        runOnUiThread(() -> Toast.makeText(this, R.string.store_purchased, Toast.LENGTH_SHORT).show());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, so leaving the store that way can also
        // show the full-screen ad.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first and starts finishing the screen; the ad check follows.
        super.onBackPressed();
        // As on the other screens, free users see the full-screen ad on leaving.
        if (fullScreenAd != null && prefs.getPremiumVersion() == 0 && prefs.getBasicVersion() == 0) {
            // Shown only to users who have neither flag set and only once an ad has loaded.
            fullScreenAd.show(this);
        }
        // Replaces the default exit animation with a fade.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }
}
