/*
 * Lists every shade of one palette family, chosen by the "pos" extra sent by the palette list
 * screen. Tapping a shade opens a dialog that shows its hex code, copies it, saves it with a note,
 * and speaks the shade name through TextToSpeech using the stored pitch and speed. The toolbar
 * sound item opens a sound settings dialog, or shows a toast when the settings say the dialog is
 * off. refreshSoundControls copies the stored sound settings into the switch, seek bars and labels
 * held in fields. onCreate fills those fields with detached placeholders, and the settings dialog
 * later replaces them with its own views.
 */
package com.milera.colordetector.allcontent.material;


import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.database.CSDatabase;

import app.colors.MaterialColorAdapter;

import app.adapters.AppHelper;

import app.camera.listeners.FocusChangeListener;
import app.camera.listeners.NoteHintTextWatcher;
import app.converter.listeners.ColorSaveListener;

import handlers.DialogActionListener;
import handlers.SoundButtonListener;
import handlers.SoundSeekBarListener;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;

import model.MaterialColor;

import palette.MaterialPalette;

import app.menu.SpacingItemDecoration;

import app.ui.NoOpCallback;

public class MaterialDetailsActivity extends AppCompatActivity {

    /**
     * DEFAULT_POSITION is a compile-time constant, so this initializer can use it even though it
     * is declared later; onCreate overwrites the value.
     */
    public Integer position = DEFAULT_POSITION;
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public AppHelper preferences;
    public CSDatabase database;
    public ClipboardManager clipboardManager;
    public TextToSpeech textToSpeech;
    public EditText editText;
    public Menu menu;
    /**
     * This field and strDefineColor are set each time showShadeDialog runs; the copy handler reads
     * them when clicked, so they hold the last shade opened.
     */
    public String strColorCode;
    public Bundle bundle;
    public String strDefineColor;
    public String soundStateText, soundActionText;
    public SwitchCompat soundSwitch;
    public SeekBar pitchSeekBar, speedSeekBar;
    public TextView pitchValue, speedValue;
    public MaterialColorAdapter adapter;
    public ArrayList<MaterialColor> materialColorItems;
    public AdView adView;
    public FrameLayout adContainer;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_color_detail);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final String pos = getIntent().getStringExtra("pos");
        // A missing extra throws NullPointerException and non-numeric text throws
        // NumberFormatException; the number must also be a valid index into MaterialPalette.shades
        // and names.
        position = Integer.parseInt(Objects.requireNonNull(pos));

        materialColorItems = new ArrayList<>();
        // Each shade entry is an array whose element 0 is the shade label and element 1 the hex
        // string; Color.parseColor throws IllegalArgumentException if that string cannot be
        // parsed.
        Object[][] value = (Object[][]) MaterialPalette.shades[position];

        ArrayList<MaterialColor> data = new ArrayList<>();
        for (Object[] strings : value) {
            MaterialColor object = new MaterialColor();
            object.name = MaterialPalette.names[position];
            object.shade = (String) strings[0];
            object.code = (String) strings[1];
            object.color = Color.parseColor(object.code);
            data.add(object);
        }
        materialColorItems = data;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(MaterialPalette.names[position]);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        recyclerView = findViewById(R.id.material_details_recycler_view);
        // The third argument is 1 here, whereas the palette list screen passes 0.
        adapter = new MaterialColorAdapter(this, materialColorItems, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setAdapter(adapter);
        preferences = new AppHelper((Context) this);
        // One Bundle is reused by every speak call and only carries the "volume" parameter.
        bundle = new Bundle();
        database = CSDatabase.getInstance(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // These detached widgets give refreshSoundControls non-null targets in onCreate and
        // onResume before any settings dialog has been built; without them those calls would
        // throw.
        pitchValue = new TextView(this);
        speedValue = new TextView(this);
        soundSwitch = new SwitchCompat(this, null);
        pitchSeekBar = new SeekBar(this);
        speedSeekBar = new SeekBar(this);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_smart_banner));
        adContainer.addView(adView);

        if (preferences.getPremiumVersion() == 0) {
            MobileAds.initialize(this, new NoOpCallback(7, this));

            AdRequest adRequest = new AdRequest.Builder().build();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width to dp for the adaptive banner, e.g. 1440 px at density 3.5
            // gives 411 dp.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adContainer.setVisibility(0);

        } else {
            adContainer.setVisibility(8);
        }
        refreshSoundControls();

        // The engine initialises asynchronously and reports its status to TtsInitListener.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(3, this));

        // The adapter hands the tapped row index to showShadeDialog.
        adapter.listener = this::showShadeDialog;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.material_detail_menu, menu);
        this.menu = menu;

        menu.findItem(R.id.action_sound_settings);

        boolean isSound = preferences.getSoundEnabled(false);
        // The icon has four cases: dialog allowed gives the colored on/off icon, and dialog
        // disallowed gives the grey variant; for example, sound on with the dialog off gives
        // ic_sound_on_grey. Item 0 must be the sound item in the menu resource.
        if (SettingsActivity.shouldShowDialog(preferences)) {
            if (isSound) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_on));
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_off));
            }
        } else {
            if (isSound) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_on_grey));
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sound_off_grey));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_sound_settings) {

            if (SettingsActivity.shouldShowDialog(preferences)) {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting_sound, null);

                final AlertDialog dialog2 = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();
                final RelativeLayout soundLayoutRL = view.findViewById(R.id.lyt_sound_on_off);
                final ImageButton closeImgBtn = view.findViewById(R.id.ic_close_dialog);
                final TextView soundOnOffTxt = view.findViewById(R.id.txt_sound_on_off);
                final TextView pitchLblTxt = view.findViewById(R.id.txt_pitch);
                final TextView speedLblTxt = view.findViewById(R.id.txt_speed);
                // The fields are repointed from the placeholders to the dialog's views, so
                // refreshSoundControls and the listeners built below act on the visible widgets;
                // they keep pointing at these views after the dialog closes.
                soundSwitch = view.findViewById(R.id.switch_sound);
                pitchSeekBar = view.findViewById(R.id.seek_bar_pitch);
                speedSeekBar = view.findViewById(R.id.seek_bar_speed);
                pitchValue = view.findViewById(R.id.pith_value);
                speedValue = view.findViewById(R.id.speed_value);
                final Button setByDefaultBtn = view.findViewById(R.id.btn_set_by_default);
                final Button turnOnOffBtn = view.findViewById(R.id.btn_turn_on_off);
                final Button saveSettingsBtn = view.findViewById(R.id.btn_save_settings);

                // Syncs the new views with the stored settings before they are styled below.
                refreshSoundControls();

                // When sound is off, both seek bars are disabled and all labels switch to dark
                // grey, and the toggle button offers to turn sound on.
                if (preferences.getSoundEnabled(false)) {
                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    soundOnOffTxt.setText(getString(R.string.strSoundOn));
                    turnOnOffBtn.setText(getString(R.string.strTurnOff));
                    soundOnOffTxt.setTextColor(getResources().getColor(R.color.white_grey));
                    pitchLblTxt.setTextColor(getResources().getColor(R.color.white_grey));
                    speedLblTxt.setTextColor(getResources().getColor(R.color.white_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.white_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.white_grey));

                } else {
                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    soundOnOffTxt.setText(getString(R.string.strSoundOff));
                    turnOnOffBtn.setText(getString(R.string.strTurnOn));
                    soundOnOffTxt.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitchLblTxt.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedLblTxt.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.dark_grey));

                }

                closeImgBtn.setOnClickListener(new DialogActionListener(4, dialog2, this));

                // Each listener receives this activity, which lets it reach the public fields
                // above; the integer argument is passed through to the listener class.
                soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this,
                        soundOnOffTxt, pitchLblTxt, speedLblTxt, turnOnOffBtn, 3));

                soundLayoutRL.setOnClickListener(new SoundButtonListener(this, 0));

                pitchSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, 0));

                speedSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, 1));

                setByDefaultBtn.setOnClickListener(new SoundButtonListener(this, 1));

                turnOnOffBtn.setOnClickListener(new SoundButtonListener(this, 2));
                saveSettingsBtn.setOnClickListener(new DialogActionListener(0, dialog2, this));

                // Back presses and outside taps do not close the dialog; only the two listeners
                // given dialog2 receive a handle to it.
                dialog2.setCancelable(false);
                dialog2.setView(view);
                dialog2.show();
            } else {

                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, unlike the fade used by the palette list screen.
        overridePendingTransition(R.anim.swipe_right_enter, R.anim.swipe_right_exit);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the stored settings whenever the screen returns, so the controls match changes
        // made elsewhere.
        refreshSoundControls();
    }

    /** The shade dialog: copy the hex, hear the name, save the shade with a note. */
    public final void showShadeDialog(int index) {
        // The index comes from the adapter and must lie within materialColorItems.
        MaterialColor item = materialColorItems.get(index);
        strColorCode = item.code;
        // The spoken and displayed label is the family name, a space, then the shade label.
        strDefineColor = item.name + " " + item.shade;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_color_name, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();
        CardView card = view.findViewById(R.id.card_color_view);
        EditText hexField = view.findViewById(R.id.et_hex_code);
        editText = view.findViewById(R.id.et_color_name);
        EditText noteField = view.findViewById(R.id.et_note);
        card.setCardBackgroundColor(item.color);
        hexField.setText(strColorCode);
        editText.setText(strDefineColor);
        noteField.setOnFocusChangeListener(new FocusChangeListener(this, 3, noteField));
        noteField.addTextChangedListener(new NoteHintTextWatcher(this, noteField, 2));
        view.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_copy).setOnClickListener(v -> {
            // Only the hex code goes to the clipboard, not the name.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", strColorCode));
            SpannableString message = new SpannableString(strDefineColor + getString(R.string.str_space) + strColorCode
                    + getString(R.string.str_space_below) + getString(R.string.copied_to_clipboard));
            // The bold span covers exactly strDefineColor.length() characters, so only the leading
            // name is bold and the hex code and the copied message stay regular.
            message.setSpan(new StyleSpan(Typeface.BOLD), 0, strDefineColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        // The Date passed in is created when the dialog is built, and both formatters use the
        // device's default locale.
        view.findViewById(R.id.btn_save).setOnClickListener(new ColorSaveListener(this,
                new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()), new Date(),
                new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()), noteField, strColorCode, strDefineColor, dialog));
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
        // When sound is disabled the name is still spoken, but at volume 0.
        bundle.putFloat("volume", preferences.getSoundEnabled(false) ? 1 : 0);
        // Stored values are divided by 50 and floored at 0.1: 50 gives normal pitch 1.0, 100 gives
        // 2.0, and 0 becomes 0.1 instead of 0.
        textToSpeech.setPitch(Math.max(0.1f, preferences.getFinalValuePitch() / 50.0F));
        textToSpeech.setSpeechRate(Math.max(0.1f, preferences.getFinalValueSpeed() / 50.0F));
        // QUEUE_FLUSH drops any name still being spoken, so rapid taps only voice the latest
        // shade.
        textToSpeech.speak(strDefineColor, TextToSpeech.QUEUE_FLUSH, bundle, null);
    }

    /**
     * The labels are built from the seek bars' progress after it has been set, so they show the
     * value as the SeekBar clamped it; a stored 75 shows as "75%".
     */
    public final void refreshSoundControls() {
        soundSwitch.setChecked(preferences.getSoundEnabled(false));
        pitchSeekBar.setProgress(preferences.getFinalValuePitch());
        speedSeekBar.setProgress(preferences.getFinalValueSpeed());
        String getStrFinalValuePitchDialog = pitchSeekBar.getProgress() + "%";
        String getStrFinalValueSpeedDialog = speedSeekBar.getProgress() + "%";
        pitchValue.setText(getStrFinalValuePitchDialog);
        speedValue.setText(getStrFinalValueSpeedDialog);

    }


    @Override
    public final void onDestroy() {
        // stop halts any speech in progress before shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
