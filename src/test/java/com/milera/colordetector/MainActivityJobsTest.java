/*
 * Covers the jobs MainActivity does beyond its menu. These are the one-time free-coin gift and
 * where the balance is stored, the app-version dialog for free, subscribed and premium users, and
 * the settings icon, which opens settings directly or through a popup with privacy options.
 * Launches read purchases and the privacy requirement from static test settings, and the balance
 * from a static field, so each is reset after every test. A second start() in one test acts as a
 * new launch in the same install, since the preferences persist across it.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.adapters.AppHelper;

/** Main screen jobs: first-run coins, the version dialog, the settings / privacy popup and the store icon. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
  @Before
  public void freshInstall() {
    // Zero means no balance is held in memory, as at a fresh start.
    StoreActivity.currentCoin = 0;
  }

  @After
  public void resetStandIns() {
    StoreActivity.currentCoin = 0;
    BillingClient.setTestPurchases("inapp", Collections.emptyList());
    BillingClient.setTestPurchases("subs", Collections.emptyList());
    // Puts the privacy requirement back to not required, the setting the other tests expect.
    UserMessagingPlatform.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED);
  }

  private static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private static AppHelper prefs() {
    // A new helper on the application context reads the same stored preferences the activity
    // writes.
    return new AppHelper(RuntimeEnvironment.getApplication());
  }

  @Test
  public void firstRunGivesFiveCoinsOnceAndTheBalanceStays() {
    MainActivity activity = start();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The first launch gives 5 coins, shown in the dialog and stored under currentCoin.
    assertEquals("5", ((TextView) dialog.findViewById(R.id.txt_got_free_coins)).getText().toString());
    assertEquals(5, prefs().getPreferences().getInt("currentCoin", 0));
    // The animated app name stays still while the gift dialog is open and moves at speed 2 once it
    // is dismissed.
    assertEquals(0f, activity.appNameView.colorSpeed, 0f);
    dialog.findViewById(R.id.btn_dismiss).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(2f, activity.appNameView.colorSpeed, 0f);

    // A new process: the static balance is gone, the stored one comes back and no dialog shows.
    StoreActivity.currentCoin = 0;
    // The latest dialog is still the first one, so the second start showed no gift, and the
    // balance is reloaded from the preferences.
    start();
    assertSame(dialog, ShadowDialog.getLatestDialog());
    assertEquals(5, StoreActivity.currentCoin);
    assertEquals(5, prefs().getPreferences().getInt("currentCoin", 0));
  }

  @Test
  public void versionDialogOfTheFreeVersionShowsTheCoins() {
    // Marks the first dialog as already shown, so no gift is given and the balance starts at 0.
    prefs().getEditor().putBoolean("show_first_dialog", true).apply();
    MainActivity activity = start();
    activity.appIcon.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView count = dialog.findViewById(R.id.txt_count);
    assertEquals("0", count.getText().toString());
    // A zero balance is drawn in red and animated.
    assertEquals(activity.getColor(R.color.red_500), count.getCurrentTextColor());
    assertNotNull(count.getAnimation());
    assertEquals(activity.getString(R.string.alert_messages_free_version, "0"),
        ((TextView) dialog.findViewById(R.id.txt_messages_app_version)).getText().toString());
    dialog.findViewById(R.id.btn_negative_app_version).performClick();
    assertFalse(dialog.isShowing());
    // The negative button closes the dialog, clears the count's animation and starts nothing.
    assertNull(count.getAnimation());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // The store keeps the balance in the prefs; the dialog reads it from there.
    prefs().setCurrentCoin(7);
    activity.appIcon.performClick();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    count = dialog.findViewById(R.id.txt_count);
    assertEquals("7", count.getText().toString());
    // A positive balance uses the coin colour and the get-more-coins text, and the positive button
    // opens the store.
    assertEquals(activity.getColor(R.color.color_coins), count.getCurrentTextColor());
    assertEquals(activity.getString(R.string.alert_messages_free_version_get_more_coins, "7"),
        ((TextView) dialog.findViewById(R.id.txt_messages_app_version)).getText().toString());
    dialog.findViewById(R.id.btn_positive_app_version).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void versionDialogFollowsTheRestoredSubscriptionAndPremium() throws Exception {
    // Only the subscription is owned on this launch.
    BillingClient.setTestPurchases("subs", Collections.singletonList(new Purchase("{\"productIds\":[\"basic_subscription\"]}", "")));
    MainActivity activity = start();
    // No dialog shows at launch for this user.
    assertNull(ShadowDialog.getLatestDialog());
    activity.appIcon.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.alert_title_subscribed), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
    // Subscribers see neither the coin count nor the premium message.
    assertEquals(View.GONE, dialog.findViewById(R.id.txt_count).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.lyt_message_premium_version).getVisibility());
    dialog.findViewById(R.id.btn_positive_app_version).performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The premium purchase is added alongside the subscription for the next start, and the dialog
    // shows the premium state.
    BillingClient.setTestPurchases("inapp", Collections.singletonList(new Purchase("{\"productIds\":[\"premium_version\"]}", "")));
    activity = start();
    activity.appIcon.performClick();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.alert_title_premium), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyt_message_premium_version).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.txt_messages_app_version).getVisibility());
    // For premium the positive button becomes Rate. It opens this package's store page through a
    // market URI and closes the dialog.
    TextView rate = dialog.findViewById(R.id.btn_positive_app_version);
    assertEquals(activity.getString(R.string.strRate), rate.getText().toString());
    rate.performClick();
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void settingsIconOpensSettingsOrThePrivacyPopup() {
    MainActivity activity = start();
    // With privacy options not required, the settings icon opens SettingsActivity and the store
    // icon opens StoreActivity.
    activity.settingsBox.performClick();
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.storeBox.performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // Once privacy options are required, the settings icon shows a popup instead, with privacy
    // first and settings second.
    UserMessagingPlatform.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    activity.settingsBox.performClick();
    // The popup is shown through the looper, so the looper runs before the window list is read.
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(activity).getNextStartedActivity());
    ListView items = popupList();
    assertEquals(2, items.getCount());
    assertEquals(R.id.privacy_settings, ((MenuItem) items.getItemAtPosition(0)).getItemId());
    assertEquals(R.id.action_settings, ((MenuItem) items.getItemAtPosition(1)).getItemId());
    // The privacy options form of the consent stand-in closes at once; nothing else opens.
    items.performItemClick(items.getChildAt(0), 0, 0);
    assertNull(shadowOf(activity).getNextStartedActivity());
    // A fresh popup is opened for the second item.
    activity.settingsBox.performClick();
    ShadowLooper.idleMainLooper();
    items = popupList();
    items.performItemClick(items.getChildAt(1), 1, 1);
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // A premium user goes straight to settings.
    prefs().setPremiumVersion(1);
    activity.settingsBox.performClick();
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** The list of the popup window that is showing last. */
  private static ListView popupList() {
    // Looks through every root window, not only the activity's, because a popup has its own
    // window.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    String[] names = windows.getViewRootNames();
    List<ListView> found = new ArrayList<>();
    for (String name : names) collect(windows.getRootView(name), found);
    // Returns the last shown list found, taken as the newest popup. With none found, get(-1)
    // throws IndexOutOfBoundsException.
    return found.get(found.size() - 1);
  }

  private static void collect(View view, List<ListView> found) {
    // isShown is false when the view or any ancestor is hidden, so lists in closed windows are
    // skipped. The walk is depth-first in child order.
    if (view instanceof ListView && view.isShown()) found.add((ListView) view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
    }
  }
}
