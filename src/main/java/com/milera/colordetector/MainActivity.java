package com.milera.colordetector;

import a2.n_2;

import audio.offload.s_2;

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
import androidx.appcompat.widget.r4_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.milera.colordetector.AppOpenAds.MyApplication;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.grid.AutoFitGridLayoutManager;
import com.milera.colordetector.styletext.RainbowTextView;

import e0.q_2;

import app.adapters.d_2;
import app.adapters.x0_2;

import base.BaseActivity;

import h3.k2_2;

import j4.u0_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import l.a0_2;
import l.o_2;

import m5.e_2;
import m5.j_2;

import n0.k1_2;

import n4.l_2;
import n4.m_2;

import mainmenu.MenuGridDecoration;
import mainmenu.MenuOption;
import mainmenu.MenuOptionAdapter;
import mainmenu.OnImagePickedListener;

import app.ui.PurchaseResultHandler;
import app.ui.OscillatingInterpolator;
import app.ui.StoreDialogClickListener;
import app.ui.BillingClientListener;
import app.ui.NoOpCallback;
import app.ui.MainButtonClickListener;

import ads.AppOpenAdManager;

public class MainActivity extends BaseActivity implements OnImagePickedListener {

    public RainbowTextView appNameView;
    public RippleBackground rippleBackground;

    public RecyclerView recyclerView;
    public ArrayList menuItems;
    public ImageView settingsIcon, appIcon, storeIcon;
    public RelativeLayout settingsBox, storeBox;

    public e_2 adManager;

    public final int coinReward = 5;

    public d_2 prefs;

    public static final int INITIAL_STATE = 0;
    public final OscillatingInterpolator actionListener = new OscillatingInterpolator(INITIAL_STATE);

    public j_2 consentInfo;

    public Application application;

    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void privacySettingsPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        new k.j_2((Context) popup.l).inflate(R.menu.menu_privacy_settings, (o_2) popup.m);
        ((o_2) popup.m).findItem(R.id.privacy_settings).setVisible(consentInfo.d());
        popup.p = new x0_2(22, this);
        a0_2 popupHelper = (a0_2) popup.o;
        // show the popup anchored to the view unless it is already showing
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.d(0, 0, false, false);
        }
    }

    public final void initAds() {
        // getAndSet makes this run once per activity instance, even when reached from both the
        // consent check and the consent callback.
        if (this.adsStarted.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new NoOpCallback(INITIAL_STATE, this));
        // The cast requires the manifest application class to be MyApplication, otherwise this
        // throws ClassCastException.
        AppOpenAdManager.loadAd(((MyApplication) this.application).appOpenAdManager, this);
    }

    public final void showFreeCoinsDialog() {
        // Runs only when both prefs.s() and prefs.v() return 0; any nonzero s() also skips the
        // consent request and the app-open ad below.
        if (prefs.s() == 0) {
            if (prefs.v() == 0) {
                // The flag is written before the dialog is shown, so the reward is granted at most
                // once per install even if the dialog never appears or the app is killed.
                boolean showDialog = ((SharedPreferences) prefs.n).getBoolean("show_first_dialog", false);
                if (!showDialog) {
                    d_2 appHelper = prefs;
                    ((SharedPreferences.Editor) appHelper.o).putBoolean("show_first_dialog", true);
                    ((SharedPreferences.Editor) appHelper.o).apply();
                }
                if (!showDialog) {

                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_got_free_coins, null);
                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialogThemeAll).create();
                    final TextView textVG = view.findViewById(R.id.txt_got_free_coins);
                    final Button clickD = view.findViewById(R.id.btn_dismiss);
                    RippleBackground rpl = view.findViewById(R.id.rippleBgCoins);
                    rpl.startRippleAnimation();

                    textVG.setText(String.valueOf(coinReward));
                    // Adds 5 coins to the static balance and persists it right away; with 0 coins
                    // the balance becomes 5.
                    StoreActivity.currentCoin += coinReward;
                    prefs.E(StoreActivity.currentCoin);
                    clickD.setOnClickListener(new StoreDialogClickListener(MainActivity.this, dialog, 1));

                    appNameView.setColorSpeed(0);
                    // stop the main ripple while the dialog is shown
                    RippleBackground background = rippleBackground;
                    // The animationRunning flag is cleared together with the animator, so a later
                    // startRippleAnimation can restart it.
                    if (background.animationRunning) {
                        background.animatorSet.end();
                        background.animationRunning = false;
                    }
                    // Not cancelable, so only the dismiss button closes the dialog.
                    dialog.setCancelable(false);
                    dialog.setView(view);
                    dialog.show();
                }
            }
            // request a consent information update before ads are started
            j_2 consentInformation = consentInfo;
            PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 2);
            consentInformation.getClass();
            f0.f_2 consentDebugSettings = new w3.j_2(this).a();
            p5.e_2 parameters = new p5.e_2();
            parameters.c = consentDebugSettings;
            p5.e_2 consentRequestParameters = new p5.e_2(parameters);
            u0_2 consentForm = (u0_2) consentInformation.l;
            f1.a_2 successListener = new f1.a_2(this, 3, purchaseResultHandler);
            q0.c_2 failureListener = new q0.c_2(10, purchaseResultHandler);
            // The flag is set under consentForm.d, matching how that object guards it; h is
            // assigned outside the lock.
            synchronized (consentForm.d) {
                consentForm.f = true;
            }
            consentForm.h = consentRequestParameters;
            n_2 consentUpdater = consentForm.b;
            consentUpdater.getClass();
            ((Executor) consentUpdater.o).execute(new k1_2(consentUpdater, this, consentRequestParameters, successListener, failureListener, 3, 0));
            // Starts ads at once when earlier consent already allows it; initAds ignores a second
            // call.
            if (consentInfo.c()) {
                initAds();
            }
            MyApplication myApplication = (MyApplication) this.application;
            j2.f_2 adShownCallback = new j2.f_2(29, this);
            myApplication.appOpenAdManager.showAdIfAvailable(this, adShownCallback);
        }
    }


    public final void playFadeTransition() {
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An empty VmPolicy replaces any stricter policy, so no VM-level violations are detected
        // or reported.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Lets the layout extend under the system bars on API 21 and later.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        prefs = new d_2((Context) this);

        application = getApplication();

        StringBuilder builder = new StringBuilder("Google Mobile Ads SDK Version: ");
        k2_2.c();
        // parse "major.minor.micro"; malformed versions become 0.0.0
        String[] versionParts = TextUtils.split("22.5.0", "\\.");
        s_2 adsVersion;
        if (versionParts.length != 3) {
            adsVersion = new s_2(0, 0, 0);
        } else {
            try {
                adsVersion = new s_2(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException e) {
                adsVersion = new s_2(0, 0, 0);
            }
        }
        builder.append(adsVersion);

        Log.d("MainActivity", builder.toString());

        Context context = getApplicationContext();
        // Unsynchronized lazy init, meant for the main thread; the application context keeps the
        // shared instance from holding this activity.
        if (j_2.m == null) {
            j_2.m = new j_2(context);
        }
        consentInfo = j_2.m;


        appNameView = findViewById(R.id.txt_app_name);
        appNameView.setText(getString(R.string.app_name));
        Typeface tBlack = q_2.c(getApplicationContext(), R.font.legibility);
        appNameView.setTypeface(tBlack);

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

        // lazily created shared instance
        r4_2 adManagerFactory;
        // Locks on the class so only one shared r4_2 is ever created; it falls back to this
        // activity when no application context is available.
        synchronized (m5.b_2.class) {
            if (m5.b_2.a == null) {
                Context appContext = getApplicationContext();
                m5.b_2.a = new r4_2(new u3.j_2(appContext == null ? this : appContext));
            }
            adManagerFactory = m5.b_2.a;
        }
        adManager = (e_2) ((n5.c_2) adManagerFactory.r).a_4();
        m_2 googleMobileAdsEnabledWaiter = adManager.a();



        PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 1);
        googleMobileAdsEnabledWaiter.getClass();
        l_2 reflectionExecutor = n4.g_2.a;



        // The same ads-enabled wait is registered again in onResume, so on first launch both
        // handlers are queued.
        n4.j_2 adRequestPauserTask = new n4.j_2(reflectionExecutor, purchaseResultHandler);
        googleMobileAdsEnabledWaiter.b.b(adRequestPauserTask);
        googleMobileAdsEnabledWaiter.i();



        // Two billing clients are set up with distinct o2.b_2 arguments, 13 and 12, each with its
        // own listener index.
        m2.b_2 storeViewModel = new m2.b_2(this, new o2.b_2(13));
        storeViewModel.c(new BillingClientListener(this, storeViewModel, 0));

        m2.b_2 storeViewModel2 = new m2.b_2(this, new o2.b_2(12));
        storeViewModel2.c(new BillingClientListener(this, storeViewModel2, 1));


        // Must run after prefs, consentInfo, appNameView and rippleBackground are assigned, since
        // the dialog path uses all of them.
        showFreeCoinsDialog();

        // The stored balance overwrites the static one only when it is nonzero, so a saved 0
        // leaves StoreActivity.currentCoin as it is.
        if (((SharedPreferences) prefs.n).getInt("currentCoin", 0) != 0) {
            StoreActivity.currentCoin = ((SharedPreferences) prefs.n).getInt("currentCoin", 0);
        }

        settingsBox.setOnClickListener(new MainButtonClickListener(this, 0));

        appIcon.setOnClickListener(new MainButtonClickListener(this, 1));

        storeBox.setOnClickListener(new MainButtonClickListener(this, 2));



        // The adapter receives the items in this order, so menu positions follow it.
        menuItems.add(new MenuOption(getString(R.string.camera), R.drawable.button_camera));
        menuItems.add(new MenuOption(getString(R.string.image), R.drawable.button_image));
        menuItems.add(new MenuOption(getString(R.string.picker), R.drawable.button_chooser));
        menuItems.add(new MenuOption(getString(R.string.finder), R.drawable.button_finder));
        menuItems.add(new MenuOption(getString(R.string.material), R.drawable.button_material));
        menuItems.add(new MenuOption(getString(R.string.saved), R.drawable.button_saved));
        menuItems.add(new MenuOption(getString(R.string.converter), R.drawable.button_converter));
        menuItems.add(new MenuOption(getString(R.string.about), R.drawable.button_info));

        MenuOptionAdapter mainAdapter = new MenuOptionAdapter(this, menuItems, this);
        recyclerView.setAdapter(mainAdapter);

        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager();
        recyclerView.setLayoutManager(autoFitGridLayoutManager);
        // Replaces the AutoFitGridLayoutManager set just above with a fixed 2-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(2));
        MenuGridDecoration navController = new MenuGridDecoration(this);
        recyclerView.j(navController);

    }

    @Override
    public final void onResume() {
        super.onResume();
        m_2 googleMobileAdsEnabledWaiter = adManager.a();
        PurchaseResultHandler purchaseResultHandler = new PurchaseResultHandler(this, 0);
        googleMobileAdsEnabledWaiter.getClass();
        l_2 reflectionExecutor = n4.g_2.a;
        n4.j_2 adRequestPauserTask = new n4.j_2(reflectionExecutor, purchaseResultHandler);
        googleMobileAdsEnabledWaiter.b.b(adRequestPauserTask);
        googleMobileAdsEnabledWaiter.i();
    }


    @Override
    public final void onImagePicked(Uri uri) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // ImagePickerActivity reads the image under the key "key_image_uri", so both sides must
        // use the same key.
        intent.putExtra("key_image_uri", uri);
        startActivity(intent);
    }
}
