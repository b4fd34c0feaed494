/*
 * Runs the color-picker screen. A ColorPickerView reports each chosen color to onColorChanged,
 * which stores both the nearest named hex (pickedHexCode) and the exact hex (pickedRgbText),
 * repaints the two swatch panels and sets colorPicked. onClick routes taps to dialogs that view,
 * copy or save the named or exact color, edit speech settings, or take a typed hex value, and the
 * dialog buttons get listener objects that are handed this activity. Speech uses one TextToSpeech
 * engine and a shared speechParams bundle whose volume entry muteSound and unmuteSound set, while
 * updateSoundUi keeps the pitch and speed bars read by speakColorName in step with stored
 * preferences. onCreate must run first because it builds the placeholder widgets and services
 * these methods touch; it also adds an adaptive banner, which onDestroy tears down.
 */
package com.milera.colordetector.allcontent.picker;



import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.adapters.AppHelper;
import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;
import app.colorpicker.HexTextWatcher;
import app.colorpicker.HintFocusListener;
import app.colorpicker.HintTextWatcher;
import app.colorpicker.PercentSeekBarListener;
import app.colorpicker.PickerButtonClickListener;
import app.colorpicker.PickerClickListener;
import app.colorpicker.SaveColorClickListener;
import app.converter.listeners.SaveClickListener;
import app.ui.NoOpCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.allcontent.picker.view.ColorPickerView;
import com.milera.colordetector.database.CSDatabase;

import finder.ActionClickListener;

import app.picker.ColorChangedListener;

import model.SavedColor;

import util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Implements ColorChangedListener so the picker view can push colors to onColorChanged, and
 * View.OnClickListener so one onClick serves all seven panel and icon targets registered in
 * onCreate.
 */
public class PickerActivity extends AppCompatActivity
        implements ColorChangedListener, View.OnClickListener {

    // Constants
    public static final int defaultFlag = 0;

    // UI Components
    public LinearLayout colorNameBackground;
    public LinearLayout pickedColorBackground;
    public LinearLayout colorNameClickedLayout;
    public LinearLayout pickedColorClickedLayout;
    public TextView colorNameText;
    public TextView colorCodeText;
    public TextView youPickedText;
    public TextView pickedCodeText;
    public LinearLayout soundSettingLayout;
    public ImageView soundIcon;
    public LinearLayout viewColorNameLayout;
    public ImageButton randomColorButton;
    public LinearLayout viewColorPickedLayout;
    public LinearLayout insertHexLayout;
    public EditText hexInputField;

    // Color Picking State
    public boolean colorPicked = false;
    /**
     * Nearest named-color hex from TextHelper.nearestHex; it drives the name lookup, the name
     * panel background and the color-name dialog, so it can differ from the exact color the user
     * picked.
     */
    public String pickedHexCode;
    /**
     * Exact hex of the picked color from TextHelper.toHex, shown as the picked code and recomputed
     * from the live picker color when the picked-color dialog opens.
     */
    public String pickedRgbText;
    public String enteredName;
    public String enteredNote;
    public String enteredHex;
    public String soundStateText;
    public String soundActionText;
    public ColorPickerView colorPickerView;

    // Sound Settings Components
    public SwitchCompat soundSwitch;
    /**
     * These sound widgets start as detached placeholders from onCreate and are rebound to the
     * sound dialog's views each time it opens; updateSoundUi and speakColorName read whichever set
     * is current.
     */
    public SeekBar pitchSeekBar;
    public TextView pitchValue;
    public SeekBar speedSeekBar;
    public TextView speedValue;

    // Service Components
    public TextToSpeech textToSpeech;
    /**
     * Passed to every speak call on API 21 and above; its "volume" entry is 0 after muteSound and
     * 1 after unmuteSound.
     */
    public Bundle speechParams;
    public ClipboardManager clipboardManager;
    /**
     * Source of the stored sound switch, pitch and speed values, and of the premium and basic
     * flags that decide whether ads load.
     */
    public AppHelper soundPreferences;
    public CSDatabase database;
    public TextHelper colorConverter;

    public FrameLayout adContainer;
    public AdView adView;




    // Override Methods
    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then the exit transition is replaced with the fade
        // pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        // Initialize variables

        database = CSDatabase.getInstance(this);
        soundPreferences = new AppHelper((Context) this);
        colorConverter = new TextHelper(this);
        speechParams = new Bundle();
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        colorPickerView = findViewById(R.id.color_picker_view);
        // Placeholder widgets not attached to any layout: updateSoundUi writes to these fields
        // near the end of onCreate and on every resume, so they must exist before the sound dialog
        // supplies real views.
        pitchValue = new TextView(this);
        speedValue = new TextView(this);
        soundSwitch = new SwitchCompat(this, null);
        pitchSeekBar = new SeekBar(this);
        speedSeekBar = new SeekBar(this);
        colorNameBackground = findViewById(R.id.lyt_code_of_color_name_background);
        pickedColorBackground = findViewById(R.id.lyt_code_of_color_picked_background);
        colorNameClickedLayout = findViewById(R.id.lyt_code_of_color_name_clicked);
        pickedColorClickedLayout = findViewById(R.id.lyt_code_of_color_picked_clicked);
        colorNameText = findViewById(R.id.txt_color_name);
        colorCodeText = findViewById(R.id.txt_color_name_code);
        youPickedText = findViewById(R.id.txt_you_picked);
        pickedCodeText = findViewById(R.id.txt_picked_code);
        soundSettingLayout = findViewById(R.id.lyt_icon_sound_setting);
        soundIcon = findViewById(R.id.icon_sound_setting);
        viewColorNameLayout = findViewById(R.id.lyt_icon_view_color_name);
        randomColorButton = findViewById(R.id.btn_random_color);
        viewColorPickedLayout = findViewById(R.id.lyt_icon_view_color_picked);
        insertHexLayout = findViewById(R.id.lyt_icon_insert_hex);



        colorPicked = false;



        // From here on every color choice reaches onColorChanged; until the first one arrives
        // colorPicked stays false and the view dialogs are refused.
        colorPickerView.setOnColorChangedListener(this);
        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is created and attached in every case, so onDestroy can destroy it even when
        // the container ends up hidden.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_smart_banner));
        adContainer.addView(adView);
        // A nonzero premium value skips the basic-version check entirely.
        int adDelay = soundPreferences.getPremiumVersion();

        // Ads load only when both the premium and the subscription values are zero; in every other
        // case the container is hidden so it takes no space.
        if (adDelay == 0 ) {

            int adsDisableDue = soundPreferences.getBasicVersion();
            if (adsDisableDue == 0) {
                MobileAds.initialize(this, new NoOpCallback(8, this));
                AdRequest adRequest = new AdRequest.Builder().build();

                // Converts the screen width from pixels to density-independent units for the
                // adaptive banner, e.g. 1080 px at density 2.75 gives 392.7, cast down to 392.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density  = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
                adContainer.setVisibility(View.VISIBLE);
            } else{
                adContainer.setVisibility(View.GONE);
            }
        } else{
            adContainer.setVisibility(View.GONE);
        }

        // Seeds the panels from the picker's default color before any pick: the name panel gets
        // the nearest named color and the picked panel the exact default.
        int[] iArrayRgb = new int[3];
        int pickedColor = colorPickerView.getDefaultColor();
        iArrayRgb[0] = Color.red(pickedColor);
        iArrayRgb[1] = Color.green(pickedColor);
        iArrayRgb[2] = Color.blue(pickedColor);
        pickedHexCode = TextHelper.nearestHex(iArrayRgb);

        String str = "" + TextHelper.getColorName(pickedHexCode);
        colorNameText.setText(str);

        youPickedText.setText(getString(R.string.str_you_picked));

        // TextView color of code picked
        if (TextHelper.isDark(iArrayRgb)) {
            colorCodeText.setTextColor(Color.WHITE);
            pickedCodeText.setTextColor(Color.WHITE);
        } else {
            colorCodeText.setTextColor(Color.BLACK);
            pickedCodeText.setTextColor(Color.BLACK);
        }

        // Set Background color to view
        colorNameBackground.setBackgroundColor(Color.parseColor(pickedHexCode));
        pickedColorBackground.setBackgroundColor(pickedColor);

        // Click listeners
        colorNameClickedLayout.setOnClickListener(this);
        pickedColorClickedLayout.setOnClickListener(this);
        soundSettingLayout.setOnClickListener(this);
        viewColorNameLayout.setOnClickListener(this);
        randomColorButton.setOnClickListener(this);
        viewColorPickedLayout.setOnClickListener(this);
        insertHexLayout.setOnClickListener(this);
        // Syncs the sound icon and the placeholder switch and bars with stored preferences before
        // speech is set up.
        updateSoundUi();

        // TextToSpeech initializes asynchronously and reports its status to TtsInitListener.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(4, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Preferences are re-read on every return to the screen so the icon and bars reflect any
        // change made meanwhile.
        updateSoundUi();
    }

    @Override
    public final void onDestroy() {

        // Speech in progress is stopped before the engine is released; the ad view is destroyed
        // before the activity's own teardown.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        adView.destroy();
        super.onDestroy();
    }

    // Event Listeners and Handlers
    @Override
    public void onClick(View view) {
        int currentSoundVolume;
        // Each branch returns after handling its id, so only the matching branch runs and an
        // unmatched id does nothing.
        int id = view.getId();
        if (id ==R.id.lyt_code_of_color_name_clicked) {
            if (colorPicked) {
                // The stored sound switch is applied to speechParams before the dialog speaks the
                // name: off mutes the volume entry, on restores it to 1.
                currentSoundVolume = soundPreferences.getSoundEnabled(false) ? 1: 0;
                // Mute All Sound Via Option
                if (currentSoundVolume == 0) {
                    muteSound();
                } else {
                    unmuteSound();
                }
                showColorNameDialog();
            } else {
                // Below API 30 the toast is centered with setGravity; from API 30 the plain toast
                // is shown at its default position.
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    toast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            return;
        }

        if (id ==R.id.lyt_code_of_color_picked_clicked) {
            if (colorPicked) {
                // No volume is set here because the picked-color dialog does not call
                // speakColorName.
                showPickedColorDialog();
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    toast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            return;
        }

        if (id ==R.id.lyt_icon_sound_setting) {
            // The settings dialog opens only when SettingsActivity.shouldShowDialog allows it for
            // the stored preferences; otherwise a toast shows the settings-off message.
            if (SettingsActivity.shouldShowDialog(soundPreferences)) {
                LayoutInflater vnInflater;
                vnInflater = LayoutInflater.from(PickerActivity.this);
                View viewSetting = (View) vnInflater.inflate(R.layout.dialog_setting_sound, null);


                final AlertDialog settingDialog1 = new AlertDialog.Builder(PickerActivity.this, R.style.dialogThemeAll).create();

                RelativeLayout lytSoundOnOff =  viewSetting.findViewById(R.id.lyt_sound_on_off);
                ImageButton btnClose =  viewSetting.findViewById(R.id.ic_close_dialog);
                TextView txtSoundOnOff =  viewSetting.findViewById(R.id.txt_sound_on_off);
                TextView txtPitch =  viewSetting.findViewById(R.id.txt_pitch);
                TextView txtSpeed =  viewSetting.findViewById(R.id.txt_speed);
                // Rebinds the shared sound fields to this dialog's views so updateSoundUi and the
                // listeners below act on what the user sees; views from an earlier dialog are
                // dropped.
                soundSwitch =  viewSetting.findViewById(R.id.switch_sound);

                pitchSeekBar =  viewSetting.findViewById(R.id.seek_bar_pitch);
                speedSeekBar =  viewSetting.findViewById(R.id.seek_bar_speed);
                pitchValue =  viewSetting.findViewById(R.id.pith_value);
                speedValue =  viewSetting.findViewById(R.id.speed_value);

                final Button btnSetDefault =  viewSetting.findViewById(R.id.btn_set_by_default);
                final Button btnChangeSoundTurnOnOff =  viewSetting.findViewById(R.id.btn_turn_on_off);
                final Button btnSave =  viewSetting.findViewById(R.id.btn_save_settings);

                // Show Sound Pitch And Speed Value To TextView

                updateSoundUi();
                // Set Color Text View
                int soundEnabled = 1;
                // The stored switch decides both the speech volume and whether the bars can be
                // moved; when off, the labels turn dark grey and both bars are disabled.
                if (soundPreferences.getSoundEnabled(false)) {
                    soundEnabled = 1;
                } else {
                    soundEnabled = 0;
                }

                if (soundEnabled == 1) {
                    unmuteSound();
                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    soundIcon.setImageResource(R.drawable.ic_sound_on);
                    txtSoundOnOff.setText(getString(R.string.strSoundOn));
                    btnChangeSoundTurnOnOff.setText(getString(R.string.strTurnOff));
                    txtSoundOnOff.setTextColor(getResources().getColor(R.color.white_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.white_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.white_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.white_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.white_grey));
                } else {
                    muteSound();
                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    soundIcon.setImageResource(R.drawable.ic_sound_off);
                    txtSoundOnOff.setText(getString(R.string.strSoundOff));
                    btnChangeSoundTurnOnOff.setText(getString(R.string.strTurnOn));
                    txtSoundOnOff.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.dark_grey));

                }

                // Each listener receives this activity and an integer code; the same class is
                // reused with different codes, e.g. PercentSeekBarListener gets 0 on the pitch bar
                // and 1 on the speed bar.
                btnClose.setOnClickListener(new PickerClickListener(this, settingDialog1, 9));
                soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this, txtSoundOnOff, txtPitch, txtSpeed, btnChangeSoundTurnOnOff, 4));
                lytSoundOnOff.setOnClickListener(new PickerButtonClickListener(this, 0));
                pitchSeekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, 0));
                speedSeekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, 1));
                btnSetDefault.setOnClickListener(new PickerButtonClickListener(this, 1));
                btnChangeSoundTurnOnOff.setOnClickListener(new PickerButtonClickListener(this, 2));
                btnSave.setOnClickListener(new PickerClickListener(this, settingDialog1, 0));
                // Not cancelable, so back and outside taps do not close it; the close and save
                // buttons' listeners are the ones given the dialog.
                settingDialog1.setCancelable(false);
                settingDialog1.setView(viewSetting);
                settingDialog1.show();
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    toast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            return;
        }

        if (id ==R.id.lyt_icon_view_color_name) {

            if (colorPicked) {
                currentSoundVolume = soundPreferences.getSoundEnabled(false) ? 1: 0;
                // Mute All Sound Via Option
                if (currentSoundVolume == 0) {
                    muteSound();
                } else {
                    unmuteSound();
                }
                showColorNameDialog();
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    toast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            return;
        }

        if (id ==R.id.btn_random_color) {

            // The button spins while a random opaque color is chosen: alpha 255 and each channel
            // from nextInt(256), i.e. 0 to 255 inclusive.
            Animation rotateInPlace = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            randomColorButton.startAnimation(rotateInPlace);

            currentSoundVolume = soundPreferences.getSoundEnabled(false) ? 1: 0;
            // Mute All Sound Via Option
            if (currentSoundVolume == 0) {
                muteSound();
            } else {
                unmuteSound();
            }
            Random rnd = new Random();
            int randomInt = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            colorPickerView.setColor(randomInt, true);

            // speakColorName reads colorNameText, so it speaks whatever name that text holds once
            // the picker has been moved.
            speakColorName();
            return;
        }

        if (id ==R.id.lyt_icon_view_color_picked) {

            if (colorPicked) {
                showPickedColorDialog();
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    toast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            return;
        }

        if (id ==R.id.lyt_icon_insert_hex) {

            // Inflater View
            LayoutInflater vnInflater;
            vnInflater = LayoutInflater.from(PickerActivity.this);
            View viewInsertHex = (View) vnInflater.inflate(R.layout.dialog_insert_hex_value, null);


            final AlertDialog insertHexDialog1 = new AlertDialog.Builder(PickerActivity.this, R.style.dialogThemeAll).create();

            hexInputField =  viewInsertHex.findViewById(R.id.insert_hex_code);
            final TextView txtCountHexLength =  viewInsertHex.findViewById(R.id.txt_count_hex_length);
            final TextView txtCountValid =  viewInsertHex.findViewById(R.id.txt_count_valid);
            // Input is upper-cased as typed and capped at seven characters; HexTextWatcher is
            // given both counter views.
            hexInputField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)} );

            final Button btnSubmitHex =  viewInsertHex.findViewById(R.id.btn_submit);
            final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            if (insertHexDialog1.getWindow() != null) {
                insertHexDialog1.getWindow().setSoftInputMode(16);
            }
            hexInputField.getText().toString();
            // On focus the hint is replaced with the insert-hex prompt in grey.
            hexInputField.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    hexInputField.setHint(getString(R.string.str_hint_insert_hex_code));
                    hexInputField.setHintTextColor(getResources().getColor(R.color.grey));
                }
            });
            hexInputField.addTextChangedListener(new HexTextWatcher(PickerActivity.this, txtCountHexLength, txtCountValid));
            // Submission goes to ActionClickListener with the shake animation and the dialog;
            // unlike the other dialogs this one is cancelable.
            btnSubmitHex.setOnClickListener(new ActionClickListener(this, shake, insertHexDialog1, 1));
            insertHexDialog1.setCancelable(true);
            insertHexDialog1.setView(viewInsertHex);
            insertHexDialog1.show();

        }
    }

    // Dialog Handling Methods
    public final void showColorNameDialog() {

        // Inflater View
        LayoutInflater vnInflater;
        // Builds the dialog for the nearest named color: card, hex and name all come from
        // pickedHexCode, and the name is spoken as the dialog is built.
        vnInflater = LayoutInflater.from(PickerActivity.this);
        View viewColor = (View) vnInflater.inflate(R.layout.dialog_color_name, null);



        final AlertDialog colorNameDialog1 = new AlertDialog.Builder(PickerActivity.this, R.style.dialogThemeAll).create();

        SavedColor colorStore = new SavedColor();
        CardView viewColorCard =  viewColor.findViewById(R.id.card_color_view);
        final EditText editMHexCodeView =  viewColor.findViewById(R.id.et_hex_code);
        final EditText editColorName =  viewColor.findViewById(R.id.et_color_name);
        final EditText editMNote =  viewColor.findViewById(R.id.et_note);
        Button btnBack =  viewColor.findViewById(R.id.btn_back);
        Button btnCopy =  viewColor.findViewById(R.id.btn_copy);
        Button btnSave =  viewColor.findViewById(R.id.btn_save);

        // The formats and the Date are fixed here, so a save records when the dialog was opened,
        // not when Save was pressed; the time is 12-hour with an AM/PM marker.
        final SimpleDateFormat formatMDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        final SimpleDateFormat formatMTime = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        final Date valueOCurrentDate = new Date();
        String copyToClip = this.pickedHexCode;
        int colorCode = Color.parseColor(pickedHexCode);
        viewColorCard.setCardBackgroundColor(colorCode);
        // The hex shown and passed on to the save listener is the upper-cased nearest named hex,
        // not the exact pick.
        String hexCodeGot = copyToClip.toUpperCase();
        editMHexCodeView.setText(hexCodeGot);
        String colorName = TextHelper.getColorName(pickedHexCode);
        editColorName.setText(colorName);
        speakColorName();
        editMNote.setOnFocusChangeListener( new HintFocusListener(this, editMNote, 0));
        editMNote.addTextChangedListener( new HintTextWatcher(this, editMNote, 0));
        btnBack.setOnClickListener(new PickerClickListener(this, colorNameDialog1, 1));
        btnCopy.setOnClickListener(new PickerClickListener(this, colorNameDialog1, 2));
        // SaveClickListener gets the editable name and note, the prebuilt formats and date, an
        // empty SavedColor to fill, and the color int, name and hex captured when the dialog
        // opened.
        btnSave.setOnClickListener(new SaveClickListener(this, editColorName, formatMDate, valueOCurrentDate, formatMTime, editMNote, colorStore, colorCode, colorName, hexCodeGot, colorNameDialog1, 3));
        colorNameDialog1.setCancelable(false);
        colorNameDialog1.setView(viewColor);
        colorNameDialog1.show();

    }

    public final void showPickedColorDialog() {


        // Inflater View
        LayoutInflater vnInflater;
        // Shows the exact color instead of the nearest named one; the name field is not prefilled
        // here and gets hint listeners so the user can enter a name.
        vnInflater = LayoutInflater.from(PickerActivity.this);
        View viewColor = (View) vnInflater.inflate(R.layout.dialog_color_picked, null);

        final AlertDialog pickedColorDialog1 = new AlertDialog.Builder(PickerActivity.this, R.style.dialogThemeAll).create();

        SavedColor colorStore = new SavedColor();
        CardView viewColorCard =  viewColor.findViewById(R.id.card_color_view_picked);
        final EditText editMHexCodeView =  viewColor.findViewById(R.id.et_hex_code_picked);
        final EditText editColorName =  viewColor.findViewById(R.id.et_color_name_picked);
        final EditText editMNote = viewColor.findViewById(R.id.et_note_picked);
        Button btnBack =  viewColor.findViewById(R.id.btn_back_picked);
        Button btnCopy =  viewColor.findViewById(R.id.btn_copy_picked);
        Button btnSave =  viewColor.findViewById(R.id.btn_save_picked);

        final SimpleDateFormat formatMDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        final SimpleDateFormat formatMTime = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        final Date valueOCurrentDate = new Date();

        // Recomputes pickedRgbText from the live picker color, so the card and hex match the
        // current pick.
        int[] iArray = new int[3];
        iArray[0] = Color.red(getPickedColor());
        iArray[1] = Color.green(getPickedColor());
        iArray[2] = Color.blue(getPickedColor());
        pickedRgbText = TextHelper.toHex(iArray);
        viewColorCard.setCardBackgroundColor(getPickedColor());
        String hexCodeGot = pickedRgbText.toUpperCase();
        editMHexCodeView.setText(hexCodeGot);

        // Shake animation for the save listener
        final Animation animationForEditText = AnimationUtils.loadAnimation(this, R.anim.shake);

        editColorName.setOnFocusChangeListener(new HintFocusListener(this, editColorName, 1));
        editColorName.addTextChangedListener(new HintTextWatcher(this, editColorName, 1));

        editMNote.setOnFocusChangeListener(new HintFocusListener(this, editMNote, 2));
        editMNote.addTextChangedListener(new HintTextWatcher(this, editMNote, 2));


        btnBack.setOnClickListener(new PickerClickListener(this, pickedColorDialog1, 3));
        btnCopy.setOnClickListener(new PickerClickListener(this, pickedColorDialog1, 4));
        // Unlike the name dialog, save here receives the shake animation and only the upper-cased
        // exact hex, with no color int or preset name.
        btnSave.setOnClickListener(new SaveColorClickListener(this, editColorName, animationForEditText, formatMDate, valueOCurrentDate, formatMTime, editMNote, colorStore, hexCodeGot, pickedColorDialog1));

        pickedColorDialog1.setCancelable(false);
        pickedColorDialog1.setView(viewColor);
        pickedColorDialog1.show();

    }

    // Color Utility Methods
    public final int getPickedColor() {
        // Reads the picker's current color on each call rather than a cached value.
        return colorPickerView.getColor();
    }

    // Sound Control Methods
    public final void updateSoundUi() {
        boolean isSoundEnabled;
        String pitchStr;
        String speedStr;

        // Progress is set from preferences and then read back for the labels, e.g. a stored pitch
        // of 50 shows "50%".
        soundSwitch.setChecked(soundPreferences.getSoundEnabled(false));
        pitchSeekBar.setProgress(soundPreferences.getFinalValuePitch());
        speedSeekBar.setProgress(soundPreferences.getFinalValueSpeed());
        pitchStr = pitchSeekBar.getProgress() + "%";
        speedStr = speedSeekBar.getProgress() + "%";
        pitchValue.setText(pitchStr);
        speedValue.setText(speedStr);
        isSoundEnabled = soundPreferences.getSoundEnabled(false);
        // Grey icon variants mark that the settings dialog is unavailable; the on or off choice
        // still follows the stored switch.
        if (SettingsActivity.shouldShowDialog(soundPreferences)) {
            if (isSoundEnabled) {
                soundIcon.setImageResource(R.drawable.ic_sound_on);
            } else {
                soundIcon.setImageResource(R.drawable.ic_sound_off);
            }
        } else {
            if (isSoundEnabled) {
                soundIcon.setImageResource(R.drawable.ic_sound_on_grey);
            } else {
                soundIcon.setImageResource(R.drawable.ic_sound_off_grey);
            }
        }
    }

    /**
     * Sets the volume entry that speakColorName passes to TextToSpeech.speak; 0 silences the
     * utterance without touching pitch or rate.
     */
    public final void muteSound() {
        float ZERO_VOLUME = 0;
        speechParams.putFloat("volume", ZERO_VOLUME);
    }

    @Override
    public final void onColorChanged(int pickedColorValue) {
        // Both hex forms come from the same RGB channels: nearestHex picks a named color for the
        // name and its panel, toHex keeps the exact value for the picked code.
        int[] colorComponents = new int[3];
        colorComponents[0] = Color.red(pickedColorValue);
        colorComponents[1] = Color.green(pickedColorValue);
        colorComponents[2] = Color.blue(pickedColorValue);
        pickedHexCode = TextHelper.nearestHex(colorComponents);

        pickedRgbText = TextHelper.toHex(colorComponents);

        String hexCode = pickedHexCode.toUpperCase();
        String rbgCode = pickedRgbText.toUpperCase();

        colorCodeText.setText(hexCode);
        colorNameBackground.setBackgroundColor(Color.parseColor(pickedHexCode));
        pickedColorBackground.setBackgroundColor(pickedColorValue);

        String colorName = "" + TextHelper.getColorName(pickedHexCode);

        if (TextHelper.isDark(colorComponents)) {
            colorCodeText.setTextColor(Color.WHITE);
            pickedCodeText.setTextColor(Color.WHITE);
        } else {
            colorCodeText.setTextColor(Color.BLACK);
            pickedCodeText.setTextColor(Color.BLACK);
        }

        colorNameText.setText(colorName);
        pickedCodeText.setText(rbgCode);
        // Set last, after both hex fields and the texts are filled, which is what the view dialogs
        // rely on when they check this flag.
        colorPicked = true;
    }

    public final void unmuteSound() {
        // 1 is full volume for the speak call's volume parameter.
        float UNMUTE_VOLUME = 1;
        speechParams.putFloat("volume", UNMUTE_VOLUME);
    }

    // Text-to-Speech Methods
    public final void speakColorName() {
        // Refreshes first so the bars hold the stored pitch and speed before they are read.
        updateSoundUi();
        String textToSpeak = colorNameText.getText().toString();
        // Progress maps to a multiplier where 50 is normal: 25 gives 0.5 and 100 gives 2.0;
        // results below 0.1, from progress 0 to 4, are raised to 0.1.
        float pitchNormalized = pitchSeekBar.getProgress() / 50.0F;
        if (pitchNormalized < 0.1) {
            pitchNormalized = 0.1f;
        }
        float speedNormalized = speedSeekBar.getProgress() / 50.0F;
        if (speedNormalized < 0.1) {
            speedNormalized = 0.1f;
        }
        textToSpeech.setPitch(pitchNormalized);
        textToSpeech.setSpeechRate(speedNormalized);
        // On API 21 and above speechParams is passed so its volume entry applies, and QUEUE_FLUSH
        // drops any utterance still queued; older versions use the three-argument overload without
        // params.
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, speechParams, null);
        } else {
            textToSpeech.speak(textToSpeak, 0, null);
        }
    }

    // UI Update Methods
    public static void updateHexText(PickerActivity activity, int colorValue) {
        // Speaks the current name, then writes the color as six hex digits without a leading '#',
        // e.g. red 10, green 200, blue 255 give "a", "c8", "ff", padded and joined to "0AC8FF".
        activity.speakColorName();

        String redHex = Integer.toHexString(Color.red(colorValue));
        String greenHex = Integer.toHexString(Color.green(colorValue));
        String blueHex = Integer.toHexString(Color.blue(colorValue));

        // Pad each channel to two digits before joining
        String hexValue = (redHex.length() == 1 ? "0".concat(redHex) : redHex)
                + (greenHex.length() == 1 ? "0".concat(greenHex) : greenHex)
                + (blueHex.length() == 1 ? "0".concat(blueHex) : blueHex);

        // hexInputField is set only when the insert-hex dialog opens, so that dialog must have
        // been shown first or this call throws NullPointerException; setting the text also fires
        // its HexTextWatcher.
        activity.hexInputField.setText(hexValue.toUpperCase(Locale.getDefault()));
        
    }
    
}
