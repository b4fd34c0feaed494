/*
 * Runs the app's home screen. onCreate loads preferences and consent information, starts the
 * animated title and ripple, checks for app updates, and opens two billing connections. It then
 * calls showFreeCoinsDialog, restores the coin count and builds an eight-entry menu grid. For
 * users who are not premium, showFreeCoinsDialog also asks for a consent update and starts ads
 * through initAds. The adsStarted flag lets initAds run once, and consent is checked before that
 * call. onResume repeats the update check, and a picked image is handed to ImagePickerActivity
 * under the key "key_image_uri".
 */
package com.milera.colordetector;

import com.google.android.gms.ads.VersionInfo;


import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.milera.colordetector.AppOpenAds.MyApplication;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.grid.AutoFitGridLayoutManager;
import com.milera.colordetector.styletext.RainbowTextView;

import androidx.core.content.res.ResourcesCompat;

import app.adapters.AppHelper;
import app.adapters.TaggedWrapper;

import imagepicker.ImagePickerBaseActivity;



import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.menu.ItemClickListener;
import app.menu.MenuAdapter;

import app.menu.MenuEntry;
import app.menu.SpacingItemDecoration;




import app.ui.PurchaseResultHandler;
import app.ui.OscillatingInterpolator;
import app.ui.StoreDialogClickListener;
import app.ui.BillingClientListener;
import app.ui.NoOpCallback;
import app.ui.MainButtonClickListener;

import ads.AppOpenAdManager;

public class MainActivity extends ImagePickerBaseActivity implements ItemClickListener {

    public RainbowTextView appNameView;
    public RippleBackground rippleBackground;

    public RecyclerView recyclerView;
    /**
     * Raw list that onCreate fills with MenuEntry objects; MenuAdapter is given this same list.
     */
    public ArrayList menuItems;
    public ImageView settingsIcon, appIcon, storeIcon;
    public RelativeLayout settingsBox, storeBox;

    /**
     * Holds the Play app-update manager, not an ads object. onCreate creates it and onResume
     * reuses it, so onResume depends on onCreate having set it.
     */
    public AppUpdateManager adManager;

    /**
     * Coins granted by the first-run dialog. For example, a current count of 10 becomes 15.
     */
    public final int coinReward = 5;

    public AppHelper prefs;

    public static final int INITIAL_STATE = 0;
    public final OscillatingInterpolator actionListener = new OscillatingInterpolator(INITIAL_STATE);

    /**
     * Set in onCreate before showFreeCoinsDialog runs; privacySettingsPopupMenu and
     * showFreeCoinsDialog dereference it, so calling them earlier throws NullPointerException.
     */
    public ConsentInformation consentInfo;

    /**
     * Cast to MyApplication in initAds and showFreeCoinsDialog to reach the app-open ad manager
     * shared through the application object.
     */
    public Application application;

    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void privacySettingsPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_privacy_settings, popup.getMenu());
        // The privacy item appears only when UMP reports privacy options as REQUIRED; otherwise
        // the menu shows without it.
        popup.getMenu().findItem(R.id.privacy_settings).setVisible(consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        popup.setOnMenuItemClickListener(new TaggedWrapper(22, this));
        // show the popup anchored to the view unless it is already showing
        popup.show();
    }

    public final void initAds() {
        // getAndSet returns the previous value, so only the first call sees false and continues.
        // Later calls return at once, which keeps MobileAds.initialize and the ad load to one run
        // per activity instance.
        if (this.adsStarted.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new NoOpCallback(INITIAL_STATE, this));
        // The cast throws ClassCastException unless the application object is a MyApplication.
        AppOpenAdManager.loadAd(((MyApplication) this.application).appOpenAdManager, this);
    }

    public final void showFreeCoinsDialog() {
        // Runs only when neither the premium nor the basic version is set; premium also skips the
        // consent request and the app-open ad below.
        if (prefs.getPremiumVersion() == 0) {
            if (prefs.getBasicVersion() == 0) {
                // The key defaults to false, so the dialog shows on first run. It is written as
                // true before the dialog is built, so later launches skip it even if the dialog is
                // never dismissed.
                boolean showDialog = prefs.getPreferences().getBoolean("show_first_dialog", false);
                if (!showDialog) {
                    prefs.getEditor().putBoolean("show_first_dialog", true);
                    prefs.getEditor().apply();
                }
                if (!showDialog) {

                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_got_free_coins, null);
                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialogThemeAll).create();
                    final TextView textVG = view.findViewById(R.id.txt_got_free_coins);
                    final Button clickD = view.findViewById(R.id.btn_dismiss);
                    RippleBackground rpl = view.findViewById(R.id.rippleBgCoins);
                    rpl.startRippleAnimation();

                    textVG.setText(String.valueOf(coinReward));
                    // currentCoin is a static field shared with StoreActivity. The reward is added
                    // in memory and then persisted through prefs.
                    StoreActivity.currentCoin += coinReward;
                    prefs.setCurrentCoin(StoreActivity.currentCoin);
                    clickD.setOnClickListener(new StoreDialogClickListener(MainActivity.this, dialog, 1));

                    // Speed 0 replaces the 2 that onCreate set just before calling this method.
                    appNameView.setColorSpeed(0);
                    // stop the main ripple while the dialog is shown
                    RippleBackground background = rippleBackground;
                    // Checking animationRunning first avoids ending an animator set that was never
                    // started, and it keeps the flag consistent.
                    if (background.animationRunning) {
                        background.animatorSet.end();
                        background.animationRunning = false;
                    }
                    dialog.setCancelable(false);
                    dialog.setView(view);
                    dialog.show();
                }
            }
            // request a consent information update before ads are started
            ConsentInformation consentInformation = consentInfo;
            PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 2);
            // Throws NullPointerException right here if consentInfo is still null.
            consentInformation.getClass();
            // Built with no debug geography and no test device ids.
            ConsentDebugSettings consentDebugSettings = new ConsentDebugSettings.Builder(this).build();
            ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().setConsentDebugSettings(consentDebugSettings).build();
            // On success the consent form is loaded and shown if required; either way the handler
            // hears the outcome.
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener = () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, purchaseResultHandler::handleFailure);
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener = purchaseResultHandler::handleFailure;
            consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, successListener, failureListener);
            // requestConsentInfoUpdate finishes asynchronously, so this reads consent stored from
            // an earlier session. On a first launch it may be false, and initAds is then skipped
            // here.
            if (consentInfo.canRequestAds()) {
                initAds();
            }
            MyApplication myApplication = (MyApplication) this.application;
            // Empty completion callback: nothing runs after the app-open ad closes.
            AppOpenAdManager.OnShowAdCompleteListener adShownCallback = () -> { };
            // Runs for every user who is not premium, whatever canRequestAds returned above.
            myApplication.appOpenAdManager.showAdIfAvailable(this, adShownCallback);
        }
    }


    public final void playFadeTransition() {
        // Swaps the default activity transition for fade animations; it must be called right after
        // startActivity or finish to take effect.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Installs an empty VM policy in place of any policy already set, which turns off VM
        // checks such as file URI exposure.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Lets the layout draw under the system bars; applied only on API 21 and above.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        prefs = new AppHelper((Context) this);

        application = getApplication();

        StringBuilder builder = new StringBuilder("Google Mobile Ads SDK Version: ");
        // parse "major.minor.micro"; malformed versions become 0.0.0
        String[] versionParts = TextUtils.split("22.5.0", "\\.");
        VersionInfo adsVersion;
        // "22.5.0" splits into three parts and gives VersionInfo(22, 5, 0). A two-part string such
        // as "22.5" would fall back to 0.0.0.
        if (versionParts.length != 3) {
            adsVersion = new VersionInfo(0, 0, 0);
        } else {
            try {
                adsVersion = new VersionInfo(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException e) {
                adsVersion = new VersionInfo(0, 0, 0);
            }
        }
        builder.append(adsVersion);

        Log.d("MainActivity", builder.toString());

        Context context = getApplicationContext();
        // The application context keeps the shared consent information from holding this activity.
        consentInfo = UserMessagingPlatform.getConsentInformation(context);


        appNameView = findViewById(R.id.txt_app_name);
        appNameView.setText(getString(R.string.app_name));
        Typeface tBlack = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
        appNameView.setTypeface(tBlack);

        // Speed 2 animates the title colours; showFreeCoinsDialog sets it back to 0 if the
        // first-run dialog appears.
        appNameView.setColorSpeed(2);

        rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        settingsIcon = findViewById(R.id.ic_settings);
        appIcon = findViewById(R.id.ic_app);
        storeIcon = findViewById(R.id.ic_store);

        recyclerView = findViewById(R.id.recyclerView);
        menuItems = new ArrayList<>();

        settingsBox = findViewById(R.id.settings_box);
        storeBox = findViewById(R.id.store_box);

        // The update manager falls back to this activity when no application context is available.
        Context appContext = getApplicationContext();
        adManager = AppUpdateManagerFactory.create(appContext == null ? this : appContext);
        Task<AppUpdateInfo> appUpdateInfoTask = adManager.getAppUpdateInfo();



        // Created with code 1; onResume passes 0 and the consent path in showFreeCoinsDialog
        // passes 2.
        PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 1);
        // The success listener runs on the UI thread, so the handler can touch views.
        Executor mainThreadExecutor = TaskExecutors.MAIN_THREAD;



        // The same update check is registered again in onResume, so on first launch both
        // handlers are queued.
        appUpdateInfoTask.addOnSuccessListener(mainThreadExecutor, purchaseResultHandler);



        // Two billing clients are set up, each with its own listener index; only their purchase
        // queries are used here, so purchase updates are ignored.
        BillingClient storeViewModel = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> { }).enablePendingPurchases().build();
        // startConnection returns at once; BillingClientListener hears the setup result for this
        // client with index 0, and the second client uses 1.
        storeViewModel.startConnection(new BillingClientListener(this, storeViewModel, 0));

        BillingClient storeViewModel2 = BillingClient.newBuilder(this).setListener((billingResult, purchases) -> { }).enablePendingPurchases().build();
        storeViewModel2.startConnection(new BillingClientListener(this, storeViewModel2, 1));


        // Called only after consentInfo, appNameView and rippleBackground are set, because the
        // method uses all three.
        showFreeCoinsDialog();

        // A stored 0, or no key at all, leaves StoreActivity.currentCoin unchanged. For example, a
        // stored 15 replaces the static value with 15.
        if (prefs.getPreferences().getInt("currentCoin", 0) != 0) {
            StoreActivity.currentCoin = prefs.getPreferences().getInt("currentCoin", 0);
        }

        settingsBox.setOnClickListener(new MainButtonClickListener(this, 0));

        appIcon.setOnClickListener(new MainButtonClickListener(this, 1));

        storeBox.setOnClickListener(new MainButtonClickListener(this, 2));



        // Insertion order sets grid positions: camera is at 0, image at 1, and about is last at 7.
        menuItems.add(new MenuEntry(getString(R.string.camera), R.drawable.button_camera));
        menuItems.add(new MenuEntry(getString(R.string.image), R.drawable.button_image));
        menuItems.add(new MenuEntry(getString(R.string.picker), R.drawable.button_chooser));
        menuItems.add(new MenuEntry(getString(R.string.finder), R.drawable.button_finder));
        menuItems.add(new MenuEntry(getString(R.string.material), R.drawable.button_material));
        menuItems.add(new MenuEntry(getString(R.string.saved), R.drawable.button_saved));
        menuItems.add(new MenuEntry(getString(R.string.converter), R.drawable.button_converter));
        menuItems.add(new MenuEntry(getString(R.string.about), R.drawable.button_info));

        MenuAdapter mainAdapter = new MenuAdapter(this, menuItems, this);
        recyclerView.setAdapter(mainAdapter);

        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager(this);
        recyclerView.setLayoutManager(autoFitGridLayoutManager);
        // This manager replaces the auto-fit one set on the line above, so the grid always has two
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Adds spacing between grid cells; it applies whichever layout manager is active.
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the update check on every resume, including the first one right after onCreate.
        // It relies on adManager having been created there.
        Task<AppUpdateInfo> appUpdateInfoTask = adManager.getAppUpdateInfo();
        PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 0);
        Executor mainThreadExecutor = TaskExecutors.MAIN_THREAD;
        appUpdateInfoTask.addOnSuccessListener(mainThreadExecutor, purchaseResultHandler);
    }


    @Override
    public final void onImagePicked(Uri uri) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // The Uri travels as a Parcelable extra; ImagePickerActivity must read the same
        // "key_image_uri" key.
        intent.putExtra("key_image_uri", uri);
        startActivity(intent);
    }
}
