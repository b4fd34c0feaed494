/*
 * About screen. onCreate shows the app version with a Free or Pro label and wires the report,
 * privacy, rate and share buttons. For users without premium it requests a native ad and, with no
 * subscription either, an interstitial. Rate and share open a two-button dialog; each button
 * passes a numbered item to AboutItemClickListener. onDialogAction opens the app's store listing.
 * isFreeVersion, meaning neither the premium nor the basic flag is set, picks the label and the
 * rate dialog text, and decides whether the interstitial is shown on back.
 */
package com.milera.colordetector.allcontent.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.milera.colordetector.R;

import app.adapters.AppHelper;
import app.adapters.TaggedWrapper;
import app.ui.CallbackRegistrar;
import app.ui.OscillatingInterpolator;

import ui.about.AboutItemClickListener;
import ui.about.AboutLinkClickListener;

/**
 * About page: version, rate and share dialogs, bug report by e-mail, privacy policy, and ads for
 * free users.
 */
public class AboutActivity extends AppCompatActivity {
    public AppHelper prefs;
    public final Interpolator buttonInterpolator = new OscillatingInterpolator(1);
    public View reportBugButton, privacyButton, rateButton, shareButton;
    public TextView versionText;
    public View adHeader;
    public NativeAd nativeAd;
    public FrameLayout nativeAdFrame;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        prefs = new AppHelper((Context) this);

        versionText = findViewById(R.id.txt_version);
        reportBugButton = findViewById(R.id.btn_report_bug);
        privacyButton = findViewById(R.id.btn_privacy_policy);
        rateButton = findViewById(R.id.btn_rate);
        shareButton = findViewById(R.id.btn_share);
        adHeader = findViewById(R.id.txt_ad_header);
        nativeAdFrame = findViewById(R.id.about_native_ad);

        // The label is built as the version text, then the version name, then the Free or Pro
        // string. The Pro label needs only one of the two flags.
        versionText.setText(getVersionLabel() + getString(isFreeVersion() ? R.string.strFree : R.string.strPro));

        // Link item 0 is the bug report and item 1 the privacy policy; both listeners receive this
        // activity.
        reportBugButton.setOnClickListener(new AboutLinkClickListener(this, 0));
        privacyButton.setOnClickListener(new AboutLinkClickListener(this, 1));
        // Free users are asked to rate; paying users are thanked first. Both lead to the store page.
        rateButton.setOnClickListener(view -> {
            if (isFreeVersion()) {
                // Items are passed as negative then positive: free users get 1 and 2, paying users
                // 5 and 6. The title and button are the same for both; only the message differs.
                showChoiceDialog(R.string.about_rate_title, R.string.about_rate_message, R.string.strRate, 1, 2);
            } else {
                showChoiceDialog(R.string.about_rate_title, R.string.about_rate_message_pro, R.string.strRate, 5, 6);
            }
        });
        // The share dialog uses items 3 for the back button and 4 for the share button.
        shareButton.setOnClickListener(view -> showChoiceDialog(R.string.about_share_title, R.string.about_share_message, R.string.str_share, 3, 4));

        // Ads only for users without the premium version; the interstitial also needs no
        // subscription, as on the settings screen.
        if (prefs.getPremiumVersion() == 0) {
            // The loaded native ad goes to a TaggedWrapper tagged 24 that holds this activity.
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_native_advanced))
                    .forNativeAd(new TaggedWrapper(24, this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
            if (prefs.getBasicVersion() == 0) {
                // The load result goes to a CallbackRegistrar tagged 1 that holds this activity.
                InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(), new CallbackRegistrar(1, this));
            }
        }
    }

    public final boolean isFreeVersion() {
        // Both prefs flags must be 0; owning either the premium or the basic version counts as
        // Pro.
        return prefs.getPremiumVersion() == 0 && prefs.getBasicVersion() == 0;
    }

    /**
     * "Version 1.0"; the callers append the Free or Pro label.
     */
    public final String getVersionLabel() {
        String versionName;
        try {
            // Reads this app's own versionName from the package manager.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the label is shown with no version after it.
            versionName = "";
        }
        return getString(R.string.about_version) + versionName;
    }

    /**
     * Opens this app's store page to rate it, or its web page when no store app is installed.
     */
    public final void onDialogAction() {
        // The market scheme opens the listing in an installed store app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Build.VERSION.SDK_INT >= 21 ? 1476919296 : 1476427776);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a store app, the same listing opens as a web page through any ACTION_VIEW
            // handler.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * A title/message dialog whose negative button runs item negativeItem and positive button
     * item positiveItem of AboutItemClickListener.
     */
    public final void showChoiceDialog(int title, int message, int positive, int negativeItem, int positiveItem) {
        // Both buttons get null listeners here; they are replaced after show. A listener set
        // through getButton replaces the default click that closes the dialog, which is why each
        // AboutItemClickListener receives the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogThemeAll)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, null)
                .setNegativeButton(R.string.strBack, null)
                .create();
        // The buttons exist only once the dialog is shown.
        dialog.show();
        // The positive button runs positiveItem.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AboutItemClickListener(this, dialog, positiveItem));
        // The negative button, labelled back, runs negativeItem.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new AboutItemClickListener(this, dialog, negativeItem));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so the interstitial rule applies to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Finishes the screen first, then shows the interstitial if there is one.
        super.onBackPressed();
        // Requires a loaded ad and a user with neither flag set.
        if (interstitialAd != null && isFreeVersion()) {
            interstitialAd.show(this);
        }
        // A fade replaces the default exit animation.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }
}
