/*
 * Shows the settings screen, loading stored values through AppHelper into a dialog toggle, a sound
 * switch, pitch and speed seek bars and a colour-data spinner, and wiring their listeners. Values
 * are read when the screen is created and written back when the user leaves it, whether by back or
 * by the toolbar's up arrow. Several listener classes are shared between widgets, and each is
 * handed this activity plus an integer code. Users whose premium flag is 0 also get a native ad
 * card, and users whose premium and basic flags are both 0 get an interstitial ad when leaving.
 */
package com.milera.colordetector;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.milera.colordetector.styletext.RainbowTextView;

import androidx.core.content.res.ResourcesCompat;

import app.adapters.AppHelper;






import app.ui.SettingsClickListener;
import app.ui.CallbackRegistrar;
import app.ui.EmptyResultCallback;
import app.ui.PercentSeekBarListener;
import app.ui.SwitchToggleListener;
import app.ui.NoOpCallback;
import app.ui.ColoredDropDownAdapter;
import listeners.NativeAdLoadedListener;

public class SettingsActivity extends AppCompatActivity {

    public RainbowTextView totalColorsText;
    public SwitchCompat soundSwitch;
    public SeekBar pitchSeekBar, speedSeekBar;
    public TextView pitchValueText, speedValueText, soundStatusText, pitchLabel, speedLabel;
    public RelativeLayout showDialogLayout, soundLayout;
    public CardView nativeAdCard;
    public Button defaultButton, soundToggleButton;
    public Spinner colorDataSpinner;
    public ToggleButton showDialogToggle;
    /**
     * Holds the spinner's two labels in order, so an item's position is the value passed to
     * setColorData.
     */
    public String[] colorDataOptions;
    public String fullColorsLabel, standardColorsLabel;
    // Sound status and toggle button texts, set by SwitchToggleListener.
    public String soundStatus, toggleLabel;
    public FrameLayout adContainer;
    public NativeAd nativeAd;
    public AppHelper settings;
    /**
     * Never assigned in this class; the interstitial load callback receives this activity, and
     * while the field is null onBackPressed calls finish instead of showing an ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Returns true when the key is missing, so the dialog is on until the user saves it off;
     * onBackPressed writes the same key.
     */
    public static boolean shouldShowDialog(AppHelper settings) {
        return settings.getPreferences().getBoolean("show_dialog_settings", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar can be null if the theme supplies none, so the up arrow is only enabled
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Created before any widget is set up, because every initial value below is read through
        // it.
        settings = new AppHelper((Context) this);

        colorDataSpinner = findViewById(R.id.spinner_choose_color_data);
        totalColorsText = findViewById(R.id.txt_total_data_of_colors);
        Typeface typeface1 = ResourcesCompat.getFont(this.getApplicationContext(), R.font.legibility);
        totalColorsText.setTypeface(typeface1);
        totalColorsText.setColorSpeed(3);
        showDialogLayout = findViewById(R.id.lyt_show_dialog_on_off);
        showDialogToggle = findViewById(R.id.toggle_button_on_or_off);
        nativeAdCard = findViewById(R.id.cd_native_ads_on_settings);

        pitchValueText = new TextView(this);
        speedValueText = new TextView(this);
        soundSwitch = new SwitchCompat(this, null);
        pitchSeekBar = new SeekBar(this);
        speedSeekBar = new SeekBar(this);


        soundLayout = findViewById(R.id.lyt_sound_on_off);
        soundStatusText = findViewById(R.id.txt_sound_on_off);
        pitchLabel = findViewById(R.id.txt_pitch);
        speedLabel = findViewById(R.id.txt_speed);
        soundSwitch = findViewById(R.id.switch_sound);

        pitchSeekBar = findViewById(R.id.seek_bar_pitch);
        speedSeekBar = findViewById(R.id.seek_bar_speed);

        pitchValueText = findViewById(R.id.pith_value);
        speedValueText = findViewById(R.id.speed_value);

        defaultButton = findViewById(R.id.btn_set_by_default);
        soundToggleButton = findViewById(R.id.btn_turn_on_off);

        // Checked states and progress are set before any listener is attached, so these startup
        // values do not trigger the change listeners.
        showDialogToggle.setChecked(shouldShowDialog(settings));
        // Sound defaults to off when nothing is stored.
        soundSwitch.setChecked(settings.getSoundEnabled(false));

        // SeekBar clamps the stored value into its own range before it is shown.
        pitchSeekBar.setProgress(settings.getFinalValuePitch());
        speedSeekBar.setProgress(settings.getFinalValueSpeed());

        // A progress of 50 becomes the text "50%".
        String progress = pitchSeekBar.getProgress() + "%";
        String progress2 = speedSeekBar.getProgress() + "%";

        pitchValueText.setText(progress);
        speedValueText.setText(progress2);

        // Only the label for the current state is replaced, and the text colour marks an active
        // toggle with the active colour and an inactive one with white.
        if (shouldShowDialog(settings)) {
            showDialogToggle.setTextOn(getString(R.string.strShowDialogOn));
            showDialogToggle.setTextColor(getResources().getColor(R.color.color_active));
        } else {
            showDialogToggle.setTextOff(getString(R.string.strShowDialogOff));
            showDialogToggle.setTextColor(getResources().getColor(R.color.white));
        }
        // The integer picks the behaviour of the shared listener class: 2 for the dialog row,
        // while 0 and 1 elsewhere select other actions.
        showDialogLayout.setOnClickListener(new SettingsClickListener(this, 2));
        showDialogToggle.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));

        // With sound off the seek bars are disabled and their labels and values are greyed, and
        // the status text and button label show the opposite action.
        if (settings.getSoundEnabled(false)) {
            pitchSeekBar.setEnabled(true);
            speedSeekBar.setEnabled(true);
            soundStatusText.setText(getString(R.string.strSoundOn));
            soundToggleButton.setText(getString(R.string.strTurnOff));
            soundStatusText.setTextColor(getResources().getColor(R.color.white));
            pitchLabel.setTextColor(getResources().getColor(R.color.white));
            speedLabel.setTextColor(getResources().getColor(R.color.white));
            pitchValueText.setTextColor(getResources().getColor(R.color.white));
            speedValueText.setTextColor(getResources().getColor(R.color.white));
        } else {
            pitchSeekBar.setEnabled(false);
            speedSeekBar.setEnabled(false);
            soundStatusText.setText(getString(R.string.strSoundOff));
            soundToggleButton.setText(getString(R.string.strTurnOn));
            soundStatusText.setTextColor(getResources().getColor(R.color.dark_grey));
            pitchLabel.setTextColor(getResources().getColor(R.color.dark_grey));
            speedLabel.setTextColor(getResources().getColor(R.color.dark_grey));
            pitchValueText.setTextColor(getResources().getColor(R.color.dark_grey));
            speedValueText.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        soundSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this, 1));

        soundLayout.setOnClickListener(new SettingsClickListener(this, 3));

        pitchSeekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, 0));

        speedSeekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, 1));

        defaultButton.setOnClickListener(new SettingsClickListener(this, 0));

        soundToggleButton.setOnClickListener(new SettingsClickListener(this, 1));

        // A premium flag of 0 means ads are shown; any other value hides the card.
        if (settings.getPremiumVersion() == 0) {
            MobileAds.initialize(this, new NoOpCallback(1, this));

            // The card stays hidden while the loader is built and is made visible once the
            // requests have been sent.
            nativeAdCard.setVisibility(View.GONE);
            String nativeAdId = getString(R.string.ad_unit_native_advanced);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeAdId);
            adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(this));


            adLoaderBuilder.withAdListener(new EmptyResultCallback(0));
            AdLoader adLoader1;
            adLoader1 = adLoaderBuilder.build();
            adLoader1.loadAd(new AdRequest.Builder().build());
            adLoader1.loadAds(new AdRequest.Builder().build(), 1);

            nativeAdCard.setVisibility(View.VISIBLE);

            // The interstitial is loaded only when the basic flag is also 0, which matches the
            // condition onBackPressed uses to show it.
            if (settings.getBasicVersion() == 0) {
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), request, new CallbackRegistrar(0, this));
            }
        } else nativeAdCard.setVisibility(View.GONE);

        colorDataOptions = new String[]{getString(R.string.strFullColors), getString(R.string.strStandardColors)};

        ColoredDropDownAdapter spinnerArrayAdapter2 = new ColoredDropDownAdapter(this, this, colorDataOptions);

        colorDataSpinner.setAdapter(spinnerArrayAdapter2);
        // The chosen position is stored as the colour data (0 full, 1 standard).
        colorDataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The raw position is stored, so reordering colorDataOptions would change what
                // each stored value means.
                settings.setColorData(position);
                // The rainbow title counts the colour names of the chosen data.
                totalColorsText.setText(getString(R.string.strTotalColors, util.TextHelper.toMap(position == 1 ? util.TextHelper.STANDARD : util.TextHelper.FULL).size()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Routing the up arrow through onBackPressed makes it save settings and show ads exactly
        // as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Saving runs after the superclass call, and the widgets can still be read here.
        super.onBackPressed();

        // The show-dialog value is written straight through the editor instead of through an
        // AppHelper setter, and apply commits it.
        settings.getEditor().putBoolean("show_dialog_settings", showDialogToggle.isChecked());
        settings.getEditor().apply();
        settings.setSoundEnabled(soundSwitch.isChecked());
        settings.setFinalValuePitch(pitchSeekBar.getProgress());
        settings.setFinalValueSpeed(speedSeekBar.getProgress());

        // Stops the rainbow text animation before leaving.
        totalColorsText.clearAnimation();

        // When either flag is non-zero, nothing here calls finish, so closing the screen rests on
        // the superclass call above.
        if (settings.getPremiumVersion() == 0 && settings.getBasicVersion() == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else finish();
        }

        // Swaps the default exit animation for a fade.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, restoring the stored position,
        // which lets the spinner's listener refresh the total count text.
        colorDataSpinner.setSelection(settings.getColorData());
    }
}
