/*
 * Drives the About screen end to end: each test opens it the way a user does, through menu entry 7
 * of MainActivity, then clicks its buttons and inspects the intents they start. Buttons that open
 * a dialog are confirmed through pressInDialog, which presses a button of the latest dialog and
 * returns the next intent started from the About activity. The free test checks the mail, policy,
 * share and store intents. The pro test restores a premium purchase and leaves only a browser
 * installed to exercise the fallbacks, and clearPurchases resets the shared billing state after
 * each test.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.milera.colordetector.allcontent.about.AboutActivity;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About page, from the main menu's entry 7: bug report by e-mail, privacy policy, share, rate. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
  /**
   * Set by startFromMenu; pressInDialog reads started intents from this activity, so startFromMenu
   * must run first.
   */
  private AboutActivity about;

  private void startFromMenu() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    // The menu is measured and laid out by hand in a tall 4000-pixel frame so that a view holder
    // exists for position 7; without a layout, findViewHolderForAdapterPosition returns null.
    menu.measure(0, 0);
    menu.layout(0, 0, 1080, 4000);
    menu.findViewHolderForAdapterPosition(7).itemView.performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
  }

  /** Clicks the button of the dialog the last click opened, and returns the intent it started. */
  private Intent pressInDialog(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    // Returns null when the button started nothing, which the tests use to assert that Back, or a
    // missing mail app, starts no activity.
    return shadowOf(about).getNextStartedActivity();
  }

  @After
  public void clearPurchases() {
    // The test purchase list is static billing state, so the premium purchase set in the pro test
    // would otherwise make later tests see the Pro version.
    BillingClient.setTestPurchases("inapp", Collections.emptyList());
  }

  @Test
  public void reportBugPrivacyShareAndRateFireTheirIntents() {
    startFromMenu();
    assertEquals("Version 1.0 (Free)", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

    about.reportBugButton.performClick();
    // The started intent carries the mail intent in its EXTRA_INTENT extra; the selector's
    // ACTION_SENDTO with a mailto: URI narrows the choice to e-mail apps, while the outer
    // ACTION_SEND carries the subject.
    Intent mail = pressInDialog(AlertDialog.BUTTON_POSITIVE).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals(Intent.ACTION_SENDTO, mail.getSelector().getAction());
    assertEquals(Uri.parse("mailto:"), mail.getSelector().getData());
    String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
    // The subject begins with the same version text shown on screen, followed by device details
    // read from Build.
    assertTrue(subject, subject.startsWith("Bug report - Version 1.0 (Free)\n"));
    assertTrue(subject, subject.contains("Brand: " + Build.BRAND + "\nModel: " + Build.MODEL + "\nAndroid version: " + Build.VERSION.RELEASE + " ("));
    // "Back" in the bug dialog sends nothing.
    about.reportBugButton.performClick();
    assertNull(pressInDialog(AlertDialog.BUTTON_NEGATIVE));

    about.privacyButton.performClick();
    Intent policy = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, policy.getAction());
    assertTrue(policy.hasCategory(Intent.CATEGORY_BROWSABLE));
    assertEquals("https", policy.getData().getScheme());

    about.shareButton.performClick();
    Intent share = pressInDialog(AlertDialog.BUTTON_POSITIVE).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.milera.colordetector\n"));

    about.rateButton.performClick();
    Intent rate = pressInDialog(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Uri.parse("market://details?id=com.milera.colordetector"), rate.getData());
  }

  @Test
  public void proUserWithoutStoreOrMailAppGetsTheWebPageAndANotice() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The premium purchase is restored from billing at launch.
    BillingClient.setTestPurchases("inapp", Collections.singletonList(new Purchase("{\"productId\":\"premium_version\"}", "")));
    // Only a browser is installed: the store link and e-mail find no app.
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.milera.colordetector"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    // With activity checking on, an intent that no installed app resolves fails instead of being
    // recorded, so only the registered browser page can open.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    startFromMenu();
    assertEquals("Version 1.0 (Pro)", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

    about.rateButton.performClick();
    assertEquals(app.getString(R.string.about_rate_message_pro),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    // The store intent finds no app, so the page reached is the web address registered for the
    // browser.
    assertEquals(web.getData(), pressInDialog(AlertDialog.BUTTON_POSITIVE).getData());

    about.reportBugButton.performClick();
    // With no mail app, nothing is started and a no_email toast is shown instead.
    assertNull(pressInDialog(AlertDialog.BUTTON_POSITIVE));
    assertEquals(app.getString(R.string.no_email), ShadowToast.getTextOfLatestToast());
  }
}
