/*
 * Checks in Robolectric the store screen opened from the main screen's store icon: the coin
 * balance it shows, purchase clicks under the billing stub, its full-screen ad and leaving it. The
 * test purchases the billing stub reports and StoreActivity's coin balance are both static, so
 * @After clears them between tests. The second test sets an owned premium purchase before the
 * store opens, then uses the MainActivity kept from opening the store to check the Image menu
 * entry and the version dialog.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppHelper;
import app.ui.CallbackReleaser;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store, from the main screen's store icon: coin balance, its full-screen ad, purchases through billing. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
  /**
   * Set by openStore so a test can keep working with the main screen once the store is open.
   */
  private MainActivity main;

  @After
  public void reset() {
    // setTestPurchases stores a copy, so this empty list leaves no purchases for the next test.
    BillingClient.setTestPurchases("inapp", Collections.emptyList());
    StoreActivity.currentCoin = 0;
  }

  private StoreActivity openStore() {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.store_box).performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    // Makes sure the icon opened the store before the store is built from that intent.
    assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(StoreActivity.class, started).setup().get();
  }

  @Test
  public void showsTheBalanceAndAPurchaseAttemptGrantsNothing() {
    StoreActivity store = openStore();
    AppHelper prefs = new AppHelper((Context) store);
    // The first launch's free coins are the stored balance.
    assertEquals(String.valueOf(prefs.getPreferences().getInt("currentCoin", -1)), store.coinsText.getText().toString());
    assertEquals("5", store.coinsText.getText().toString());

    store.findViewById(R.id.btn_buy_premium).performClick();
    // Under the billing stub no purchase goes through, and the store reports this with its
    // not-purchased toast.
    assertEquals(store.getString(R.string.store_not_purchased), ShadowToast.getTextOfLatestToast());
    store.findViewById(R.id.btn_subscribe).performClick();
    assertEquals(0, prefs.getPremiumVersion());
    assertEquals(0, prefs.getBasicVersion());

    // A closed full-screen ad is dropped and a new one requested (the stand-in serves none).
    store.fullScreenAd = new InterstitialAd() {
      // These overrides do nothing, so no callback is attached and nothing is shown.
      @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
      @Override public void show(Activity activity) { }
    };
    // Calls the dismiss handler directly, as the ad SDK would when the user closes the ad.
    new CallbackReleaser(1, store).onAdDismissedFullScreenContent();
    assertNull(store.fullScreenAd);

    store.onBackPressed();
    assertTrue(store.isFinishing());
  }

  @Test
  public void aTestSetPurchaseSticksAndOpensTheCoinGate() throws Exception {
    // The JSON has no "productIds" array, so Purchase.getProducts falls back to "productId" and
    // gives the single entry "premium_version".
    BillingClient.setTestPurchases("inapp", Collections.singletonList(new Purchase("{\"productId\":\"premium_version\"}", "")));
    // The purchases are set before the store opens, so its purchase query at start already sees
    // premium as owned.
    StoreActivity store = openStore();
    // The unpaid answer to a new attempt does not take the owned premium version away.
    store.findViewById(R.id.btn_buy_premium).performClick();
    // Premium stays owned after the unpaid attempt.
    assertEquals(1, new AppHelper((Context) store).getPremiumVersion());

    // With no coins, menu entry 1 (Image) opens the gallery and spends nothing.
    StoreActivity.currentCoin = 0;
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    // A measure spec of 0 is UNSPECIFIED, which still gives the list view holders to click after
    // layout.
    menu.measure(0, 0);
    menu.layout(0, 0, 1080, 4000);
    menu.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The Image entry asks to pick from external images, and it does so even with a balance of 0.
    Intent pick = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    assertEquals(0, StoreActivity.currentCoin);

    // The version dialog shows the premium variant.
    main.findViewById(R.id.ic_app).performClick();
    // The title is read from whichever dialog was shown last.
    assertEquals(main.getString(R.string.alert_title_premium),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
  }
}
