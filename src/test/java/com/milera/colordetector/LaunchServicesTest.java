/*
 * Checks what MainActivity does at launch with the purchase lists the billing client reports.
 * Owned products set the premium and basic flags in the stored preferences, and the ads flag
 * records whether ads were started. Each test sets the lists before building the activity, because
 * launch reads them.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.AppHelper;

/** Launch services: purchases restored from Play Billing, consent gathered, ads started for free users. */
@RunWith(RobolectricTestRunner.class)
public class LaunchServicesTest {
  @After
  public void clearPurchases() {
    // The purchase lists are static, so they are emptied after each test to keep a later free-user
    // test free.
    BillingClient.setTestPurchases("inapp", Collections.emptyList());
    BillingClient.setTestPurchases("subs", Collections.emptyList());
  }

  @Test
  public void freeUserGetsNoVersionAndAdsStart() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppHelper prefs = new AppHelper((Context) activity);
    assertEquals(0, prefs.getPremiumVersion());
    assertEquals(0, prefs.getBasicVersion());
    // With no purchase both flags stay 0 and ads start.
    assertTrue(activity.adsStarted.get());
  }

  @Test
  public void ownedPurchasesAreRestoredAtLaunch() throws Exception {
    // Each purchase is built from JSON naming one product id: premium_version goes in the in-app
    // list, basic_subscription in the subscription list.
    BillingClient.setTestPurchases("inapp", Collections.singletonList(new Purchase("{\"productIds\":[\"premium_version\"]}", "")));
    BillingClient.setTestPurchases("subs", Collections.singletonList(new Purchase("{\"productIds\":[\"basic_subscription\"]}", "")));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppHelper prefs = new AppHelper((Context) activity);
    assertEquals(1, prefs.getPremiumVersion());
    assertEquals(1, prefs.getBasicVersion());
    // A premium user is not asked for consent and gets no ads.
    assertFalse(activity.adsStarted.get());
  }
}
