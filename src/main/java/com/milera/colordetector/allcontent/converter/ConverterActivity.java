/*
 * Converts one color between hex, RGB and HSV on a single screen. Each convert action parses its
 * own input fields and derives the other two forms with the platform Color helpers. It then writes
 * every form back into the fields, locks them, paints the result panel with the color and picks
 * white or black result text from a brightness estimate. The channels from the last conversion
 * live in the static sharedRgbColor, and isConverted records whether the latest attempt succeeded.
 * Saving needs a successful conversion first, because the save button opens the dialog only when
 * isConverted is true, and the dialog copies the fields' current text and colors. Reset re-enables
 * and empties every field and button.
 */
package com.milera.colordetector.allcontent.converter;


import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.milera.colordetector.R;
import com.milera.colordetector.database.CSDatabase;

import app.converter.listeners.ColorSaveListener;
import app.converter.listeners.ConverterClickListener;
import app.converter.listeners.ConverterFocusListener;
import app.converter.listeners.EmptyTextWatcher;
import app.converter.listeners.HintFocusListener;
import app.converter.listeners.HintTextWatcher;
import app.converter.listeners.SaveClickListener;

import app.ui.NoOpCallback;


import models.RgbColor;

import model.SavedColor;

import app.adapters.AppHelper;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the click listener for its own buttons and layouts, so those clicks land in onClick
 * and are told apart by view id. The fields are public, and the activity itself is handed to the
 * helper listeners built in onCreate and showSaveDialog.
 */
public class ConverterActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout mainLayout;
    public AppHelper appPreferences;
    public CSDatabase database;
    /**
     * Static and final, so one instance is shared by every ConverterActivity and outlives any
     * single screen. Conversions overwrite its red, green and blue in place rather than replacing
     * it, and showSaveDialog reads them to paint the preview card, so the card reflects whichever
     * conversion ran last.
     */
    public static final RgbColor sharedRgbColor = new RgbColor();
    public LinearLayout errorLayout, hexLayout, rgbLayout, hsvLayout, convertedResultLayout;
    public EditText hexEditText, redEditText, greenEditText, blueEditText, hueEditText, saturationEditText, valueEditText;
    public Button resetButton, hexConvertButton, rgbConvertButton, hsvConvertButton, saveButton;
    public TextView currentConvertText, convertedResultText, convertErrorText;
    public FrameLayout adContainer;
    public AdView adView;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    /**
     * Set true only at the end of a successful hex, RGB or HSV conversion. It is set false by
     * reset, by the hex length check and by each catch block. The save button checks it to choose
     * between the dialog and a snackbar.
     */
    public boolean isConverted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order matters here. Every view is looked up before any listener is attached. The
        // AdView is created and added to its container before the premium check, so adView is
        // non-null in onDestroy whether or not an ad was requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);
        Toolbar converterToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(converterToolbar);

        // Guarded because getSupportActionBar() can return null. When an action bar is present,
        // the up arrow it shows is routed to onBackPressed in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The database and preferences helpers are created before any listener exists.
        // appPreferences is read a few steps later by the premium check that decides whether ads
        // load.
        this.database = CSDatabase.getInstance(this);
        this.appPreferences = new AppHelper((Context) this);
        this.clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        this.mainLayout = findViewById(R.id.main_lyt_converter);
        this.errorLayout = findViewById(R.id.lyt_error_alert);
        this.convertedResultLayout = findViewById(R.id.color_converted_result);
        this.currentConvertText = findViewById(R.id.txt_current_convert);
        this.convertedResultText = findViewById(R.id.txt_converted_result);
        this.convertErrorText = findViewById(R.id.txt_convert_error);
        this.hexLayout = findViewById(R.id.lyt_hex);
        this.rgbLayout = findViewById(R.id.lyt_rgb);
        this.hsvLayout = findViewById(R.id.lyt_hsv);
        this.hexEditText = findViewById(R.id.et_hex);
        this.redEditText = findViewById(R.id.et_r);
        this.greenEditText = findViewById(R.id.et_g);
        this.blueEditText = findViewById(R.id.et_b);
        this.hueEditText = findViewById(R.id.et_h);
        this.saturationEditText = findViewById(R.id.et_s);
        this.valueEditText = findViewById(R.id.et_v);
        this.resetButton = findViewById(R.id.btn_reset);
        this.hexConvertButton = findViewById(R.id.btn_convert_hex);
        this.rgbConvertButton = findViewById(R.id.btn_convert_rgb);
        this.hsvConvertButton = findViewById(R.id.btn_convert_hsv);
        this.saveButton = findViewById(R.id.btn_save);
        this.adContainer = findViewById(R.id.ad_view_container);
        /* Start Ad */
        adView = new AdView(this);
        // The unit id comes from string resources. The view joins the container on every path, but
        // a size is set and a request made only on the ad path below.
        adView.setAdUnitId(this.getString(R.string.ad_unit_smart_banner));
        adContainer.addView(adView);
        // Ads are requested only when getPremiumVersion() returns 0. Any other value hides the
        // container and leaves the AdView empty.
        if (this.appPreferences.getPremiumVersion() == 0) {
            MobileAds.initialize(this, new NoOpCallback(3, this));
            AdRequest request = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive banner takes its width in density-independent pixels, so the screen
            // width in pixels is divided by the density. For example, 1080 px at density 3.0 gives
            // 360 dp, and the int cast drops any fraction.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            // The size is picked for the computed width in the current orientation, and it must be
            // set on the AdView before loadAd is called.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(request);
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        /* End Ad */
        this.resetButton.setOnClickListener(this);
        // Every convert button and the save button share this activity as listener. onClick
        // separates them by id, so each button needs a distinct id in the layout.
        this.hexConvertButton.setOnClickListener(this);
        this.rgbConvertButton.setOnClickListener(this);
        this.hsvConvertButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.hexLayout.setOnClickListener(this);
        this.rgbLayout.setOnClickListener(this);
        this.hsvLayout.setOnClickListener(this);

        // Each input field gets a focus listener and a text watcher keyed by the same integer,
        // which differs per field: hex 3, red 4, green 5, blue 6, hue 0, saturation 1, value 2.
        // Keep each pair in step when adding or moving a field.
        this.hexEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 3));
        this.hexEditText.addTextChangedListener(new EmptyTextWatcher(3));

        this.redEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 4));
        this.redEditText.addTextChangedListener(new EmptyTextWatcher(4));

        this.greenEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 5));
        this.greenEditText.addTextChangedListener(new EmptyTextWatcher(5));

        this.blueEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 6));
        this.blueEditText.addTextChangedListener(new EmptyTextWatcher(6));

        this.hueEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 0));
        this.hueEditText.addTextChangedListener(new EmptyTextWatcher(0));

        this.saturationEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 1));
        this.saturationEditText.addTextChangedListener(new EmptyTextWatcher(1));

        this.valueEditText.setOnFocusChangeListener(new ConverterFocusListener(this, 2));
        this.valueEditText.addTextChangedListener(new EmptyTextWatcher(2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through onBackPressed so that it gets the same fade
        // transition as the system back key. Other items fall through to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
        InputMethodManager manager;
        Animation shake;
        int colorRGB;
        // Dispatches on the clicked view's id. The reset, hex, RGB and HSV branches each return at
        // their end, so at most one of them runs per click. All parsing and conversion happens
        // synchronously on the UI thread.
        int id = view.getId();
        if (id == R.id.btn_reset) {
            // Hides the soft keyboard using the clicked button's window token before the fields
            // are rewritten.
            manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Clearing the flag first means a save right after reset shows the snackbar instead of
            // opening the dialog.
            this.isConverted = false;
            // Enable buttons
            this.hexConvertButton.setEnabled(true);
            this.rgbConvertButton.setEnabled(true);
            this.hsvConvertButton.setEnabled(true);

            this.hexConvertButton.setTextColor(getResources().getColor(R.color.colorAccent));
            this.rgbConvertButton.setTextColor(getResources().getColor(R.color.colorAccent));
            this.hsvConvertButton.setTextColor(getResources().getColor(R.color.colorAccent));
            this.currentConvertText.setVisibility(View.VISIBLE);
            this.convertedResultText.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
            // Restores the panel's drawable background, replacing the solid color that a
            // conversion painted on it.
            this.convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
            // HEX Edit Text
            this.hexEditText.setText(R.string.default_hex_white);
            this.hexEditText.setTextColor(getResources().getColor(R.color.white));
            // A zero radius removes the black shadow layer that a conversion added.
            this.hexEditText.setShadowLayer(0, 0, 0, 0);
            // RGB Edit Text
            this.redEditText.setText(R.string.default_r_white);
            this.greenEditText.setText(R.string.default_g_white);
            this.blueEditText.setText(R.string.default_b_white);
            this.redEditText.setTextColor(getResources().getColor(R.color.white));
            this.greenEditText.setTextColor(getResources().getColor(R.color.white));
            this.blueEditText.setTextColor(getResources().getColor(R.color.white));
            this.redEditText.setShadowLayer(0, 0, 0, 0);
            this.greenEditText.setShadowLayer(0, 0, 0, 0);
            this.blueEditText.setShadowLayer(0, 0, 0, 0);
            // HSV Edit Text
            this.hueEditText.setText(R.string.default_h_white);
            this.saturationEditText.setText(R.string.default_s_white);
            this.valueEditText.setText(R.string.default_v_white);
            this.hueEditText.setTextColor(getResources().getColor(R.color.white));
            this.saturationEditText.setTextColor(getResources().getColor(R.color.white));
            this.valueEditText.setTextColor(getResources().getColor(R.color.white));
            this.hueEditText.setShadowLayer(0, 0, 0, 0);
            this.saturationEditText.setShadowLayer(0, 0, 0, 0);
            this.valueEditText.setShadowLayer(0, 0, 0, 0);
            // Enable EditText and clear all EditText's value
            this.hexEditText.getText().clear();
            // Conversions disable the fields. Re-enabling them here is what lets the user type a
            // new value.
            this.hexEditText.setEnabled(true);
            this.redEditText.getText().clear();
            this.greenEditText.getText().clear();
            this.blueEditText.getText().clear();
            this.redEditText.setEnabled(true);
            this.greenEditText.setEnabled(true);
            this.blueEditText.setEnabled(true);
            this.hueEditText.getText().clear();
            this.saturationEditText.getText().clear();
            this.valueEditText.getText().clear();
            this.hueEditText.setEnabled(true);
            this.saturationEditText.setEnabled(true);
            this.valueEditText.setEnabled(true);
            return;
        }

        if (id == R.id.btn_convert_hex) {
            try {
                // After trimming, the input must be exactly six hex digits with no leading '#'.
                // "ff8800" passes, while "#ff8800" (seven characters) and "fff" hit the length
                // error. A six-character string with non-hex characters, such as "gg0000", makes
                // Integer.valueOf throw and lands in the catch block below.
                String getHexCode = this.hexEditText.getText().toString().trim();
                if (getHexCode.length() != 6) {
                    this.isConverted = false;
                    errorLayout.setVisibility(View.VISIBLE);
                    convertErrorText.setText(R.string.str_error_number_6);
                    convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                    shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    hexEditText.startAnimation(shake);
                } else {
                    // Convert HEX to RGB
                    this.sharedRgbColor.red = Integer.valueOf(getHexCode.substring(0, 2), 16);
                    this.sharedRgbColor.green = Integer.valueOf(getHexCode.substring(2, 4), 16);
                    this.sharedRgbColor.blue = Integer.valueOf(getHexCode.substring(4, 6), 16);
                    float[] autoHsv = new float[3];
                    // RGBToHSV fills hue in degrees [0, 360) and saturation and value in [0, 1].
                    // For 255, 136, 0 the hue is 60 × 136 / 255 = 32.0, with saturation 1.0 and
                    // value 1.0.
                    Color.RGBToHSV(this.sharedRgbColor.red, this.sharedRgbColor.green, this.sharedRgbColor.blue, autoHsv);
                    this.convertedResultLayout.setBackgroundColor(Color.parseColor("#" + getHexCode.trim()));
                    String getHexCodeUpperCase = "#" + getHexCode.toUpperCase();
                    // The field now holds seven characters including '#', which the length check
                    // above would reject. That is why the hex field and button are disabled here
                    // until reset.
                    this.hexEditText.setText(getHexCodeUpperCase);
                    Typeface tf = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
                    hexEditText.setTypeface(tf);
                    hexEditText.setEnabled(false);
                    hexConvertButton.setEnabled(false);
                    // The typed source field is shown in the accent color and the derived fields
                    // in color_result_convert. showSaveDialog copies these colors, so the dialog
                    // also shows which form was typed.
                    hexEditText.setTextColor(getResources().getColor(R.color.colorAccent));
                    hexEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    hexConvertButton.setTextColor(getResources().getColor(R.color.disable_text_button_in_convert));
                    // Convert HEX to RGB Strings
                    String getRed = "" + this.sharedRgbColor.red;
                    String getGreen = "" + this.sharedRgbColor.green;
                    String getBlue = "" + this.sharedRgbColor.blue;
                    this.redEditText.setText(getRed);
                    this.greenEditText.setText(getGreen);
                    this.blueEditText.setText(getBlue);
                    Typeface tfStr = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
                    redEditText.setTypeface(tfStr);
                    greenEditText.setTypeface(tfStr);
                    blueEditText.setTypeface(tfStr);
                    redEditText.setEnabled(false);
                    greenEditText.setEnabled(false);
                    blueEditText.setEnabled(false);
                    redEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    greenEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    blueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    redEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    greenEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    blueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    // Convert RGB to HSV
                    String getHue = String.format(Locale.ENGLISH, "%.02f", autoHsv[0]);
                    String getSaturationValue = String.format(Locale.ENGLISH, "%.02f", autoHsv[1]);
                    String getValue = String.format(Locale.ENGLISH, "%.02f", autoHsv[2]);
                    this.hueEditText.setText(getHue);
                    this.saturationEditText.setText(getSaturationValue);
                    this.valueEditText.setText(getValue);
                    Typeface tfHSV = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
                    hueEditText.setTypeface(tfHSV);
                    saturationEditText.setTypeface(tfHSV);
                    valueEditText.setTypeface(tfHSV);
                    hueEditText.setEnabled(false);
                    saturationEditText.setEnabled(false);
                    valueEditText.setEnabled(false);
                    hueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    saturationEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    valueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    hueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    saturationEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    valueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    // Set Result Color
                    this.convertedResultText.setText(R.string.str_converted_result);
                    // Parsing the six digits as one number gives 0xFF8800 = 16746496, whose top
                    // byte is zero. Color.red, green and blue read only the lower three bytes, so
                    // the missing alpha does not affect them.
                    colorRGB = Integer.parseInt(getHexCode, 16);
                    float[] colorYIQ = new float[3];
                    colorYIQ[0] = Color.red(colorRGB);
                    colorYIQ[1] = Color.green(colorRGB);
                    // Convert color RGB to perceived brightness
                    double cYIQ = colorYIQ[0] * colorYIQ[0];
                    double cYIQ1 = 0.241 * cYIQ;
                    colorYIQ[1] = Color.green(colorRGB);
                    double cYIQ2 = colorYIQ[1] * colorYIQ[1];
                    double cYIQ3 = 0.691 * cYIQ2;
                    colorYIQ[2] = Color.blue(colorRGB);
                    double cYIQ4 = colorYIQ[2] * colorYIQ[2];
                    double cYIQ5 = 0.068 * cYIQ4;
                    double cYIQResult = cYIQ1 + cYIQ3 + cYIQ5;
                    // Set text color
                    int getYIQ = (int) Math.sqrt(cYIQResult);
                    // The int cast truncates before the comparison. Below 150 the color counts as
                    // dark and gets white text; the example's 168 is at or above 150, so its text
                    // is black.
                    if (getYIQ < 150) {
                        convertedResultText.setTextColor(Color.WHITE);
                    } else {
                        convertedResultText.setTextColor(Color.BLACK);
                    }
                    this.convertedResultText.setVisibility(View.VISIBLE);
                    this.currentConvertText.setVisibility(View.GONE);
                    this.errorLayout.setVisibility(View.GONE);
                    // Custom Toast Message
                    String s = this.getString(R.string.toast_converted_done);
                    // The bold span covers characters 0 to 4, exactly the three-letter prefix and
                    // its space. "HEX ", "RGB " and "HSV " all fit, so any new prefix must also be
                    // four characters long.
                    s = "HEX " + s;
                    SpannableString spannableString = new SpannableString(s);
                    // StyleSpan(Typeface.BOLD) -- to make the substring bold
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 0 for LENGTH_SHORT
                    Toast.makeText(this, spannableString, Toast.LENGTH_SHORT).show();
                    this.isConverted = true;
                }
            } catch (Exception e) {
                this.isConverted = false;
                errorLayout.setVisibility(View.VISIBLE);
                convertErrorText.setText(R.string.str_error_hex_chars);
                convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                hexEditText.startAnimation(shake);
            }
            return;
        }

        if (id == R.id.btn_convert_rgb) {
            // Parses the three channels, validates each against 0..255, then derives hex and HSV.
            // Success locks every field, and failure shakes the channel fields.
            try {
                // Convert Strings to Int
                sharedRgbColor.red = Integer.parseInt(redEditText.getText().toString());
                sharedRgbColor.green = Integer.parseInt(greenEditText.getText().toString());
                sharedRgbColor.blue = Integer.parseInt(blueEditText.getText().toString());
                // Check if R-G-B values between 0 to 255
                if (sharedRgbColor.red > 255 || sharedRgbColor.red < 0) {
                    redEditText.requestFocus();
                    redEditText.setText(null);
                    convertedResultText.setVisibility(View.GONE);
                    currentConvertText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    convertErrorText.setText(R.string.str_error_number_between);
                    convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                    shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    redEditText.startAnimation(shake);
                } else if (sharedRgbColor.green > 255 || sharedRgbColor.green < 0) {
                    greenEditText.requestFocus();
                    greenEditText.setText(null);
                    convertedResultText.setVisibility(View.GONE);
                    currentConvertText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    convertErrorText.setText(R.string.str_error_number_between);
                    convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                    shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    greenEditText.startAnimation(shake);
                } else if (sharedRgbColor.blue > 255 || sharedRgbColor.blue < 0) {
                    blueEditText.requestFocus();
                    blueEditText.setText(null);
                    convertedResultText.setVisibility(View.GONE);
                    currentConvertText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    convertErrorText.setText(R.string.str_error_number_between);
                    convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                    shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    redEditText.startAnimation(shake);
                    greenEditText.startAnimation(shake);
                    blueEditText.startAnimation(shake);
                } else {
                    // Set Color to RGB
                    convertedResultLayout.setBackgroundColor(Color.rgb(sharedRgbColor.red, sharedRgbColor.green, sharedRgbColor.blue));
                    // Convert RGB to HEX
                    String getResultHexRgb = String.format("#%02x%02x%02x", sharedRgbColor.red, sharedRgbColor.green, sharedRgbColor.blue);
                    // to upper case
                    String getHexCodeUpperCase = getResultHexRgb.toUpperCase();
                    this.hexEditText.setText(getHexCodeUpperCase);
                    Typeface tf = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
                    hexEditText.setTypeface(tf);
                    hexEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    hexEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    hexEditText.setEnabled(false);
                    // Set Result Color
                    convertedResultText.setText(R.string.str_converted_result);
                    // substring(1) drops the '#' so that the remaining six digits parse in base
                    // 16, giving the same colorRGB form as the hex branch.
                    colorRGB = Integer.parseInt(getResultHexRgb.substring(1), 16);
                    float[] colorYIQ = new float[3];
                    colorYIQ[0] = Color.red(colorRGB);
                    colorYIQ[1] = Color.green(colorRGB);
                    // Convert color RGB to perceived brightness
                    double cYIQ = colorYIQ[0] * colorYIQ[0];
                    double cYIQ1 = 0.241 * cYIQ;
                    colorYIQ[1] = Color.green(colorRGB);
                    double cYIQ2 = colorYIQ[1] * colorYIQ[1];
                    double cYIQ3 = 0.691 * cYIQ2;
                    colorYIQ[2] = Color.blue(colorRGB);
                    double cYIQ4 = colorYIQ[2] * colorYIQ[2];
                    double cYIQ5 = 0.068 * cYIQ4;
                    double cYIQResult = cYIQ1 + cYIQ3 + cYIQ5;
                    // Set text color
                    int getYIQ = (int) Math.sqrt(cYIQResult);
                    if (getYIQ < 150) {
                        convertedResultText.setTextColor(Color.WHITE);
                    } else {
                        convertedResultText.setTextColor(Color.BLACK);
                    }
                    convertedResultText.setVisibility(View.VISIBLE);
                    currentConvertText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    // Convert RGB to HSV
                    float[] autoHsv = new float[3];
                    // HSV is derived from the same validated channels as the hex and the panel
                    // color, so all three forms describe one color.
                    Color.RGBToHSV(sharedRgbColor.red, sharedRgbColor.green, sharedRgbColor.blue, autoHsv);
                    String getHue = String.format(Locale.ENGLISH, "%.02f", autoHsv[0]);
                    String getSaturationValue = String.format(Locale.ENGLISH, "%.02f", autoHsv[1]);
                    String getValue = String.format(Locale.ENGLISH, "%.02f", autoHsv[2]);
                    hueEditText.setText(getHue);
                    saturationEditText.setText(getSaturationValue);
                    valueEditText.setText(getValue);
                    hueEditText.setEnabled(false);
                    saturationEditText.setEnabled(false);
                    valueEditText.setEnabled(false);
                    redEditText.setEnabled(false);
                    greenEditText.setEnabled(false);
                    blueEditText.setEnabled(false);
                    // Mirrors the hex branch: here the typed RGB fields get the accent color,
                    // while the derived hex and HSV fields get the result color.
                    redEditText.setTextColor(getResources().getColor(R.color.colorAccent));
                    greenEditText.setTextColor(getResources().getColor(R.color.colorAccent));
                    blueEditText.setTextColor(getResources().getColor(R.color.colorAccent));
                    redEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    greenEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    blueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    hueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    saturationEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    valueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
                    hueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    saturationEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    valueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
                    // Custom Toast Message
                    String s = this.getString(R.string.toast_converted_done);
                    s = "RGB " + s;
                    SpannableString spannableString = new SpannableString(s);
                    // StyleSpan(Typeface.BOLD) -- to make the substring bold
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 0 for LENGTH_SHORT
                    Toast.makeText(this, spannableString, Toast.LENGTH_SHORT).show();
                    // The RGB and hex buttons are disabled here, as the hex field now holds '#'.
                    // The HSV button keeps its state until reset.
                    rgbConvertButton.setEnabled(false);
                    rgbConvertButton.setTextColor(getResources().getColor(R.color.disable_text_button_in_convert));
                    hexConvertButton.setEnabled(false);
                    hexConvertButton.setTextColor(getResources().getColor(R.color.disable_text_button_in_convert));
                    this.isConverted = true;
                }
            } catch (Exception e) {
                // Reached mostly when parseInt fails on empty or non-numeric channel text. The
                // same range message is shown and all three channel fields shake.
                e.printStackTrace();
                this.isConverted = false;
                errorLayout.setVisibility(View.VISIBLE);
                convertErrorText.setText(R.string.str_error_number_between);
                convertedResultLayout.setBackgroundResource(R.drawable.tool_bar_bg);
                shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                redEditText.startAnimation(shake);
                greenEditText.startAnimation(shake);
                blueEditText.startAnimation(shake);
            }
            return;
        }

        if (id == R.id.btn_convert_hsv) {
            // convertFromHsv reports its own errors, so this branch only delegates and returns.
            this.convertFromHsv();
            return;
        }

        if (id == R.id.btn_save) { // save button clicked
            // The dialog reads the main fields' text and colors and also sharedRgbColor, so it is
            // only opened after a successful conversion. The main layout is hidden while the
            // dialog is built and shown.
            if (this.isConverted) {
                this.showSaveDialog();
                this.mainLayout.setVisibility(View.GONE);
            } else { // show snackbar
                Snackbar snackBarError = Snackbar.make(view, R.string.str_convert_before_save, Snackbar.LENGTH_SHORT);
                // Reaches into the snackbar's content layout to hide its action view and remove
                // any click handler, leaving only the message text.
                View v = ((SnackbarContentLayout) ((ViewGroup) snackBarError.getView()).getChildAt(0)).getActionView();
                boolean isEmpty = TextUtils.isEmpty("OK");
                v.setVisibility(View.GONE);
                v.setOnClickListener(null);
                snackBarError.show();
            }
        }

    }
    //method to convert HSV
    public final void convertFromHsv() {
        // Parses hue, saturation and value, builds the color with Color.HSVToColor, then fills the
        // hex and RGB fields from it. Hue is in degrees and saturation and value are in 0..1, so
        // "32", "1", "1" gives 255, 136, 0. Empty or non-numeric input makes parseFloat throw, and
        // the catch shows the generic error.
        try {
            float[] hsv2rgb = new float[3];
            int default_rgb;
            hsv2rgb[0] = Float.parseFloat(hueEditText.getText().toString().trim());
            hsv2rgb[1] = Float.parseFloat(saturationEditText.getText().toString().trim());
            hsv2rgb[2] = Float.parseFloat(valueEditText.getText().toString().trim());
            float getHue = hsv2rgb[0];
            float getSaturationValue = hsv2rgb[1];
            float getValue = hsv2rgb[2];
            // Convert HSV to Color RGB
            default_rgb = Color.HSVToColor(new float[]{getHue, getSaturationValue, getValue});
            // Convert RGB to R-G-B String
            sharedRgbColor.red =  Color.red(default_rgb);
            sharedRgbColor.green = Color.green(default_rgb);
            sharedRgbColor.blue =  Color.blue(default_rgb);
            convertedResultLayout.setBackgroundColor(Color.rgb(sharedRgbColor.red,
                    sharedRgbColor.green,
                    sharedRgbColor.blue));
            // Convert RGB to Hex
            String getResultHexRgb = String.format("#%06X", (0xFFFFFF & default_rgb));
            this.hexEditText.setText(getResultHexRgb);
            Typeface tf = ResourcesCompat.getFont(getApplicationContext(), R.font.legibility);
            hexEditText.setTypeface(tf);
            hexEditText.setEnabled(false);
            hexEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
            hexEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            // Convert RGB to R-G-B String
            String getRed = "" + sharedRgbColor.red;
            String getGreen = "" + sharedRgbColor.green;
            String getBlue = "" + sharedRgbColor.blue;
            this.redEditText.setText(getRed);
            this.greenEditText.setText(getGreen);
            this.blueEditText.setText(getBlue);
            redEditText.setEnabled(false);
            greenEditText.setEnabled(false);
            blueEditText.setEnabled(false);
            redEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
            greenEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
            blueEditText.setTextColor(getResources().getColor(R.color.color_result_convert));
            redEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            greenEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            blueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            hueEditText.setEnabled(false);
            saturationEditText.setEnabled(false);
            valueEditText.setEnabled(false);
            hueEditText.setTextColor(getResources().getColor(R.color.colorAccent));
            saturationEditText.setTextColor(getResources().getColor(R.color.colorAccent));
            valueEditText.setTextColor(getResources().getColor(R.color.colorAccent));
            hueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            saturationEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            valueEditText.setShadowLayer(1.3f, 1, 1, Color.BLACK);
            // Set Result Color
            this.convertedResultText.setText(R.string.str_converted_result);
            // The channels round-trip through a lower-case hex string, giving the same colorRGB
            // form the other branches use. For example, "ff8800" parses back to 16746496.
            int colorRGB = Integer.parseInt(String.format("#%02x%02x%02x", sharedRgbColor.red,
                    sharedRgbColor.green, sharedRgbColor.blue).substring(1), 16);
            float[] colorYIQ = new float[3];
            colorYIQ[0] =  Color.red(colorRGB);
            colorYIQ[1] = Color.green(colorRGB);
            // Convert color RGB to perceived brightness
            double cYIQ = colorYIQ[0] * colorYIQ[0];
            double cYIQ1 = 0.241 * cYIQ;
            colorYIQ[1] = Color.green(colorRGB);
            double cYIQ2 = colorYIQ[1] * colorYIQ[1];
            double cYIQ3 = 0.691 * cYIQ2;
            colorYIQ[2] = Color.blue(colorRGB);
            double cYIQ4 = colorYIQ[2] * colorYIQ[2];
            double cYIQ5 = 0.068 * cYIQ4;
            double cYIQResult = cYIQ1 + cYIQ3 + cYIQ5;
            // Set text color
            int getYIQ = (int) Math.sqrt(cYIQResult);
            if (getYIQ < 150) {
                convertedResultText.setTextColor(Color.WHITE);
            } else {
                convertedResultText.setTextColor(Color.BLACK);
            }
            this.convertedResultText.setVisibility(View.VISIBLE);
            this.currentConvertText.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
            // Custom Toast Message
            String s = this.getString(R.string.toast_converted_done);
            s = "HSV " + s;
            SpannableString spannableString = new SpannableString(s);
            // StyleSpan(Typeface.BOLD) -- to make the substring bold
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 0 for LENGTH_SHORT
            Toast.makeText(this, spannableString, Toast.LENGTH_SHORT).show();
            // Success sets the flag only after every field, the panel and the toast are done, so
            // an exception anywhere above leaves it false through the catch.
            this.isConverted = true;
            this.hsvConvertButton.setEnabled(false);
            this.hsvConvertButton.setTextColor(getResources().getColor(R.color.disable_text_button_in_convert));
            // The hex field now holds '#', so the hex button is disabled too.
            this.hexConvertButton.setEnabled(false);
            this.hexConvertButton.setTextColor(getResources().getColor(R.color.disable_text_button_in_convert));
        } catch (Exception e) {
            // Any exception from the whole method lands here, including those from parseFloat. The
            // fields stay editable, because they are only disabled after parsing succeeds.
            this.isConverted = false;
            errorLayout.setVisibility(View.VISIBLE);
            convertErrorText.setText(R.string.str_error);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            hueEditText.startAnimation(shake);
            saturationEditText.startAnimation(shake);
            valueEditText.startAnimation(shake);
        }
    }

    @Override
    public final void onBackPressed() {
        // The fade pair is applied after super so that it replaces the default exit transition of
        // the finishing activity. The toolbar up arrow also takes this path.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public final void onDestroy() {
        // The banner goes with the screen.
        adView.destroy();
        // onCreate creates adView on every path, so it can be destroyed here without a null check,
        // even when no ad was requested.
        super.onDestroy();
    }

    // save color dialog
    public final void showSaveDialog() {

        // Builds the save dialog from the main screen's current state. Text, text colors and
        // shadow colors are copied from each main field, and the preview card takes its color from
        // sharedRgbColor. Inflating with a null parent works because setView below supplies the
        // container.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_save_color_converted_new, null);
        AlertDialog csDialog = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();
        SavedColor savedColor = new SavedColor();
        CardView cardView = v.findViewById(R.id.card_color_view_converted);
        EditText editText_hex_code = v.findViewById(R.id.et_hex_code_converted);
        EditText editText_red = v.findViewById(R.id.et_r_converted);
        EditText editText_green = v.findViewById(R.id.et_g_converted);
        EditText editText_blue = v.findViewById(R.id.et_b_converted);
        EditText editText_hue = v.findViewById(R.id.et_h_converted);
        EditText editText_saturation = v.findViewById(R.id.et_s_converted);
        EditText editText_value = v.findViewById(R.id.et_v_converted);
        EditText editText_colorName = v.findViewById(R.id.et_color_name_converted);
        EditText editText_colorNote = v.findViewById(R.id.et_color_note_converted);
        Button backButton = v.findViewById(R.id.btn_back_converted);
        Button copyButton = v.findViewById(R.id.btn_copy_converted);
        Button saveButton = v.findViewById(R.id.btn_save_converted);
        // The hh pattern gives a 12-hour clock with an am/pm marker, and both patterns follow the
        // device locale. They are handed to the save listener together with one Date taken when
        // the dialog opens.
        SimpleDateFormat dateSaveColor = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat timeSaveColor = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        Date date = new Date();

        String getHexCode_s = this.hexEditText.getText().toString();
        String getRed_s = this.redEditText.getText().toString();
        String getGreen_s = this.greenEditText.getText().toString();
        String getBlue_s = this.blueEditText.getText().toString();
        String getHue_s = this.hueEditText.getText().toString();
        String getSaturation_s = this.saturationEditText.getText().toString();
        String getValue_s = this.valueEditText.getText().toString();
        // set color to color view
        int getColorInt = Color.rgb(this.sharedRgbColor.red, this.sharedRgbColor.green, this.sharedRgbColor.blue);
        cardView.setCardBackgroundColor(getColorInt);
        // Converted Hex
        getHexCode_s = getHexCode_s.toUpperCase();
        editText_hex_code.setText(getHexCode_s);
        // Copying the color state list carries over the distinction between the typed field
        // (accent color) and the derived fields (result color).
        editText_hex_code.setTextColor(this.hexEditText.getTextColors());
        // getShadowColor returns the field's shadow color, which a conversion set to black, while
        // the radius and offsets repeat the main screen's 1.3, 1, 1.
        editText_hex_code.setShadowLayer(1.3f, 1, 1, this.hexEditText.getShadowColor());
        // Converted Rgb
        editText_red.setText(getRed_s);
        editText_green.setText(getGreen_s);
        editText_blue.setText(getBlue_s);
        editText_red.setTextColor(this.redEditText.getTextColors());
        editText_green.setTextColor(this.greenEditText.getTextColors());
        editText_blue.setTextColor(this.blueEditText.getTextColors());
        editText_red.setShadowLayer(1.3f, 1, 1, this.redEditText.getShadowColor());
        editText_green.setShadowLayer(1.3f, 1, 1, this.greenEditText.getShadowColor());
        editText_blue.setShadowLayer(1.3f, 1, 1, this.blueEditText.getShadowColor());
        // Converted Hsv
        editText_hue.setText(getHue_s);
        editText_saturation.setText(getSaturation_s);
        editText_value.setText(getValue_s);
        editText_hue.setTextColor(this.hueEditText.getTextColors());
        editText_saturation.setTextColor(this.saturationEditText.getTextColors());
        editText_value.setTextColor(this.valueEditText.getTextColors());
        editText_hue.setShadowLayer(1.3f, 1, 1, this.hueEditText.getShadowColor());
        editText_saturation.setShadowLayer(1.3f, 1, 1, this.saturationEditText.getShadowColor());
        editText_value.setShadowLayer(1.3f, 1, 1, this.valueEditText.getShadowColor());
        // Shake animation for the save listener
        Animation shakeName = AnimationUtils.loadAnimation(this, R.anim.shake);
        // listeners
        editText_colorName.setOnFocusChangeListener(new HintFocusListener(this, editText_colorName, 0));
        editText_colorName.addTextChangedListener(new HintTextWatcher(this, editText_colorName, 0));
        editText_colorNote.setOnFocusChangeListener(new HintFocusListener(this, editText_colorNote, 1));
        editText_colorNote.addTextChangedListener(new HintTextWatcher(this, editText_colorNote, 1));
        // The back and save listeners receive csDialog itself. The copy listener receives the
        // seven strings captured above rather than the live fields.
        backButton.setOnClickListener(new ConverterClickListener(this, csDialog, 0));
        copyButton.setOnClickListener(new ColorSaveListener(this, getHexCode_s, getRed_s, getGreen_s, getBlue_s, getHue_s, getSaturation_s, getValue_s));
        // The save listener gets the name field, the shake animation, both date formats with the
        // Date, the note field, a fresh SavedColor, the color int, the hex text and the dialog.
        saveButton.setOnClickListener(new SaveClickListener(this, editText_colorName, shakeName, dateSaveColor, date, timeSaveColor, editText_colorNote, savedColor, getColorInt, getHexCode_s, csDialog, 0));
        csDialog.setCancelable(false); // outside clicking disabled.
        // The inflated view is attached before show() so that the dialog opens with the filled
        // fields and wired buttons.
        csDialog.setView(v);
        csDialog.show();
    }
}
