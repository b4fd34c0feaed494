/*
 * Hosts a screen for picking colors out of an image whose content Uri arrives in the launching
 * Intent. onCreate binds the views and routes seven clickable areas to onClick. It loads the image
 * into an ImageView driven by a ColorPickerTouchListener and starts a TextToSpeech engine. onClick
 * dispatches by view id to a name dialog, a picked-value dialog, a sound settings dialog, the
 * pick/zoom toggle, and a gallery re-open that costs a coin when neither purchase flag is set. The
 * switch, seek bars, percent labels and ttsParams are shared state: refreshSoundSettings loads
 * them from AppHelper, and the name dialog reads the seek bars to set speech pitch and rate. Users
 * with neither purchase get an interstitial loaded at creation and shown on back.
 */
package com.milera.colordetector.allcontent.image;


import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.adapters.AppHelper;


import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;

import app.converter.listeners.SaveClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.image.view.PickerView;
import com.milera.colordetector.database.CSDatabase;


import app.ui.CallbackRegistrar;
import app.ui.NoOpCallback;

import model.SavedColor;

import util.TextHelper;

import imagepicker.ImagePickerBaseActivity;
import imagepicker.HintFocusListener;
import imagepicker.HintTextWatcher;
import imagepicker.ImagePickerDialogListener;
import imagepicker.PercentLabelListener;
import imagepicker.SettingsResetListener;

import photo.ImageZoomAttacher;
import photo.ZoomableImageView;

import app.colorpicker.ColorPickerTouchListener;
import app.colorpicker.OnColorPickedListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents the screen where user can pick colors from an image.
 */
public class ImagePickerActivity extends ImagePickerBaseActivity implements View.OnClickListener, OnColorPickedListener {
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant and other classes read it at run time instead of inlining it.
     */
    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
    }

    /**
     * Gates both detail dialogs: while false, each of their four entry views shows a
     * str_pick_before_view toast instead. onCreate resets it to false.
     */
    public boolean colorPicked = false;
    /**
     * Hex string for the picked-value dialog; it must be in a form Color.parseColor accepts, such
     * as "#RRGGBB", or opening that dialog throws IllegalArgumentException.
     */
    public String pickedColorHex;

    public AppHelper settings;
    public ImageButton pinchZoomButton;
    public LinearLayout changePhotoLayout;

    public ColorPickerTouchListener imageController;
    public LinearLayout pickedBackground;
    public LinearLayout colorNameBackground;
    public String lastColorCode;
    public LinearLayout pickedClicked;
    public TextView pitchValue;
    /**
     * Options passed to TextToSpeech.speak on API 21 and later; muteSound and unmuteSound store
     * the volume key here, so the last of those calls before speaking decides loudness.
     */
    public Bundle ttsParams;
    public String lastColorName;
    public String pendingText;
    public String soundStateText, soundActionText;
    public LinearLayout viewColorPickedLayout;
    public LinearLayout soundSettingLayout;
    public SeekBar speedSeekBar;
    public TextView speedValue;
    public CSDatabase database;

    public TextToSpeech tts;
    /**
     * Hex string for the name dialog, under the same parse rule as pickedColorHex;
     * TextHelper.getColorName derives the displayed name from it.
     */
    public String colorNameHex;
    public ImageView soundIcon;
    public TextView txtColorName;
    public LinearLayout colorNameClicked;
    public ClipboardManager clipboard;
    public LinearLayout viewColorNameLayout;
    public ImageView imageView;
    public SwitchCompat soundSwitch;
    public TextHelper colorNameFinder;
    public TextView txtColorNameCode;
    public TextView txtPicked;
    /**
     * Read in onBackPressed; if it is still null there, the activity finishes without showing an
     * ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Its progress is read by showColorNameDialog and divided by 50 to give the speech pitch;
     * speedSeekBar's progress gives the rate the same way.
     */
    public SeekBar pitchSeekBar;
    public TextView txtPickedCode;

    public PickerView pickerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        // Shared handles created once per activity: the database singleton, the settings wrapper
        // that every purchase and sound check reads, and the clipboard service.
        database = CSDatabase.getInstance(this);
        settings = new AppHelper((Context) this);
        colorNameFinder = new TextHelper(this);
        ttsParams = new Bundle();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Detached views exist before any dialog is built, so refreshSoundSettings (called below
        // and in onResume) has a non-null switch, seek bars and labels to write to; the sound
        // dialog later swaps in its own views.
        pitchValue = new TextView(this);
        speedValue = new TextView(this);
        soundSwitch = new SwitchCompat(this, null);

        pitchSeekBar = new SeekBar(this);
        speedSeekBar = new SeekBar(this);

        txtColorName = (TextView) findViewById(R.id.txt_color_name);

        txtColorNameCode = (TextView) findViewById(R.id.txt_color_name_code);
        txtPicked = (TextView) findViewById(R.id.txt_picked);

        txtPickedCode = (TextView) findViewById(R.id.txt_picked_code);

        colorNameBackground = (LinearLayout) findViewById(R.id.lyt_code_of_color_name_background);

        pickedBackground = (LinearLayout) findViewById(R.id.lyt_code_of_color_picked_background);

        colorNameClicked = (LinearLayout) findViewById(R.id.lyt_code_of_color_name_clicked);

        pickedClicked = (LinearLayout) findViewById(R.id.lyt_code_of_color_picked_clicked);

        soundSettingLayout = (LinearLayout) findViewById(R.id.lyt_icon_sound_setting);

        soundIcon = (ImageView) findViewById(R.id.ic_sound_setting);

        viewColorNameLayout = (LinearLayout) findViewById(R.id.lyt_icon_view_color_name);
        pinchZoomButton = (ImageButton) findViewById(R.id.pinch_and_zoom);
        viewColorPickedLayout = (LinearLayout) findViewById(R.id.lyt_icon_view_color_picked);
        changePhotoLayout = (LinearLayout) findViewById(R.id.lyt_icon_change_photo);
        pickerView = (PickerView) findViewById(R.id.pick_view);
        imageView = findViewById(R.id.image_view);

        // Must be built before the image Uri is handled below, because onImagePicked and
        // setPinchZoomMode both dereference imageController.
        imageController = new ColorPickerTouchListener(imageView);
        imageController.pickerHost = this;

        colorPicked = false;

        // Ads load only when both purchase flags are 0; onBackPressed applies the same test to
        // decide whether to show one.
        if (settings.getPremiumVersion() == 0 && settings.getBasicVersion() == 0) {
            MobileAds.initialize(this, new NoOpCallback(5, this));
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so the result arrives through the CallbackRegistrar and not
            // at this line.
            InterstitialAd.load(ImagePickerActivity.this, getString(R.string.ad_unit_interstitial), adRequest, new CallbackRegistrar(3, this));
        }
        // Fills the sound controls and picks the toolbar sound icon before any click can open a
        // dialog.
        refreshSoundSettings();

        colorNameClicked.setOnClickListener(this);

        pickedClicked.setOnClickListener(this);

        soundSettingLayout.setOnClickListener(this);

        viewColorNameLayout.setOnClickListener(this);
        pinchZoomButton.setOnClickListener(this);
        viewColorPickedLayout.setOnClickListener(this);
        changePhotoLayout.setOnClickListener(this);

        // The Uri is optional: without it the screen opens with no image, and a Uri that cannot be
        // opened is only logged while the screen stays open.
        Uri imageUri = getIntent().getParcelableExtra("key_image_uri");
        if (imageUri != null) {
            try {
                onImagePicked(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Engine startup completes asynchronously and reports to TtsInitListener;
        // showColorNameDialog calls tts directly, so this assignment must happen during creation.
        tts = new TextToSpeech(this, new TtsInitListener(2, this));
    }

    /**
     * Volume 0 keeps speech requests running but silent; it takes effect only on speak calls that
     * pass ttsParams.
     */
    public final void muteSound() {
        ttsParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0);
    }

    public final void unmuteSound() {
        // Full volume on the engine's 0.0 to 1.0 scale.
        ttsParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.0f);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings can change while this screen is paused, so the controls and icon are reloaded
        // from AppHelper on every resume.
        refreshSoundSettings();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // When both purchase flags are 0, a loaded interstitial is shown, and finish is called if
        // none is loaded. The fade transition is applied for every user.
        if (settings.getPremiumVersion() == 0 && settings.getBasicVersion() == 0) {
            InterstitialAd interstitial = interstitialAd;
            if (interstitial != null) {
                interstitial.show(this);
            } else {
                finish();
            }
        }
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public final void onDestroy() {
        // Stops any speech in progress and releases the engine before the activity is torn down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Two ids open the name dialog and two open the picked dialog, and each pair of branches
        // does the same work.
        int id = v.getId();
        if (id == R.id.lyt_code_of_color_name_clicked) {
            if (colorPicked) {
                // Volume is set from the sound preference just before the dialog speaks, so with
                // sound off the speech still runs, but at volume 0.
                if (settings.getSoundEnabled(false))
                    unmuteSound();
                else
                    muteSound();
                showColorNameDialog();
            } else {
                Toast mToast;
                // Below Android R the toast is centered; from R on, setGravity has no effect on
                // text toasts, so that branch keeps the default placement.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                   mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                   mToast.setGravity(Gravity.CENTER, 0,0);
                }else{
                     mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                }
                  mToast.show();
            }
        } else if (id == R.id.lyt_code_of_color_picked_clicked) {
            if (colorPicked) {
                showColorPickedDialog();
            } else {
                Toast mToast;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                   mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                   mToast.setGravity(Gravity.CENTER, 0,0);
                }else{
                     mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                }
                  mToast.show();
            }
        } else if (id == R.id.lyt_icon_sound_setting) {
            // The sound dialog opens only when SettingsActivity.shouldShowDialog allows it, and a
            // dialog_settings_is_off toast appears otherwise. refreshSoundSettings uses the same
            // test to choose colored or grey icons.
            if (SettingsActivity.shouldShowDialog(settings)) {
                LayoutInflater inflater = LayoutInflater.from(ImagePickerActivity.this);
                View viewDialog = inflater.inflate(R.layout.dialog_setting_sound, null);
                AlertDialog dialogSettingSound = new AlertDialog.Builder(ImagePickerActivity.this, R.style.dialogThemeAll).create();

                // This local RelativeLayout shadows the field of the same name; the field still
                // points at the toolbar icon area.
                RelativeLayout soundSettingLayout = (RelativeLayout) viewDialog.findViewById(R.id.lyt_sound_on_off);
                ImageButton closeDialog = viewDialog.findViewById(R.id.ic_close_dialog);

                TextView txtSoundSetting = (TextView) viewDialog.findViewById(R.id.txt_sound_on_off);
                TextView txtPitch = (TextView) viewDialog.findViewById(R.id.txt_pitch);
                TextView txtSpeed = (TextView) viewDialog.findViewById(R.id.txt_speed);

                // Replaces the shared switch, seek bar and label fields with this dialog's views,
                // so later refreshSoundSettings and showColorNameDialog calls act on these
                // controls.
                soundSwitch = (SwitchCompat) viewDialog.findViewById(R.id.switch_sound);

                pitchSeekBar = (SeekBar) viewDialog.findViewById(R.id.seek_bar_pitch);
                speedSeekBar = (SeekBar) viewDialog.findViewById(R.id.seek_bar_speed);

                pitchValue = (TextView) viewDialog.findViewById(R.id.pith_value);
                speedValue = (TextView) viewDialog.findViewById(R.id.speed_value);

                Button defaultSetting = (Button) viewDialog.findViewById(R.id.btn_set_by_default);
                Button turnOnOff = (Button) viewDialog.findViewById(R.id.btn_turn_on_off);

                Button saveSetting = (Button) viewDialog.findViewById(R.id.btn_save_settings);

                // Must run after the fields are reassigned above; otherwise the new dialog's
                // controls keep their layout defaults instead of the stored pitch, speed and
                // switch state.
                refreshSoundSettings();

                // With sound on, the seek bars are enabled and the labels use white_grey. With it
                // off, the bars are disabled and the labels use dark_grey. In both cases the
                // toolbar icon follows the state and turnOnOff offers the opposite action.
                if (settings.getSoundEnabled(false)) {
                    unmuteSound();
                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    soundIcon.setImageResource(R.drawable.ic_sound_on);
                    txtSoundSetting.setText(getString(R.string.strSoundOn));
                    turnOnOff.setText(getString(R.string.strTurnOff));

                    txtSoundSetting.setTextColor(getResources().getColor(R.color.white_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.white_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.white_grey));

                    pitchValue.setTextColor(getResources().getColor(R.color.white_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.white_grey));
                } else {
                    muteSound();
                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    soundIcon.setImageResource(R.drawable.ic_sound_off);
                    txtSoundSetting.setText(getString(R.string.strSoundOff));
                    turnOnOff.setText(getString(R.string.strTurnOn));

                    txtSoundSetting.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.dark_grey));

                    pitchValue.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.dark_grey));
                }

                // Each listener receives this activity plus an integer code, and the close and
                // save buttons also receive the dialog. Because the dialog is not cancelable,
                // those buttons are the way to dismiss it.
                closeDialog.setOnClickListener(new ImagePickerDialogListener(this, dialogSettingSound, 11));

                soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this, txtSoundSetting, txtPitch, txtSpeed, turnOnOff, 2));

                soundSettingLayout.setOnClickListener(new SettingsResetListener(this,2));

                pitchSeekBar.setOnSeekBarChangeListener(new PercentLabelListener(this, 1));

                speedSeekBar.setOnSeekBarChangeListener(new PercentLabelListener(this, 0));

                defaultSetting.setOnClickListener(new SettingsResetListener(this,0));

                turnOnOff.setOnClickListener(new SettingsResetListener(this,1));

                saveSetting.setOnClickListener(new ImagePickerDialogListener(this, dialogSettingSound, 0));

                dialogSettingSound.setCancelable(false);
                dialogSettingSound.setView(viewDialog);
                dialogSettingSound.show();
            } else {
                Toast mToast;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                   mToast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                   mToast.setGravity(Gravity.CENTER, 0,0);
                }else{
                     mToast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                }
                  mToast.show();
            }
        } else if (id == R.id.lyt_icon_view_color_name) {
            if (colorPicked) {
                if (settings.getSoundEnabled(false))
                    unmuteSound();
                else
                    muteSound();
                showColorNameDialog();
            } else {
                Toast mToast;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                   mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                   mToast.setGravity(Gravity.CENTER, 0,0);
                }else{
                     mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                }
                  mToast.show();
            }
        } else if (id == R.id.pinch_and_zoom) {
            // Flips the controller's flag; setPinchZoomMode describes what each state shows.
            setPinchZoomMode(!imageController.enabled);
        } else if (id == R.id.lyt_icon_view_color_picked) {
            if (colorPicked) {
                showColorPickedDialog();
            } else {
                Toast mToast;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                   mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                   mToast.setGravity(Gravity.CENTER, 0,0);
                }else{
                     mToast = Toast.makeText(this, getString(R.string.str_pick_before_view), Toast.LENGTH_SHORT);
                }
                  mToast.show();
            }
        } else if (id == R.id.lyt_icon_change_photo) {
            // Users without a purchased version spend a coin to change the photo
            if (settings.getPremiumVersion() == 0) {
                if(settings.getBasicVersion() == 0) {
                    // With no coins, a non-cancelable dialog shows the count blinking in red and
                    // offers back or store buttons. Otherwise one coin is spent: for example, 3
                    // becomes 2, is saved through settings, and the gallery opens.
                    if (StoreActivity.currentCoin == 0) {
                        LayoutInflater inflater = LayoutInflater.from(ImagePickerActivity.this);
                        View viewDialog = inflater.inflate(R.layout.dialog_need_coins_when_detect_colors_cointained_in_the_image, null);
                        AlertDialog dialogNeedCoins = new AlertDialog.Builder(ImagePickerActivity.this, R.style.dialogThemeAll).create();

                        TextView txtCurrentCoins = (TextView) viewDialog.findViewById(R.id.txt_current_coins);
                        TextView txtMessages = (TextView) viewDialog.findViewById(R.id.txt_messages);
                        Button btnBackNoCoin = (Button) viewDialog.findViewById(R.id.btn_back_no_coin);
                        Button btnStoreNoCoin = (Button) viewDialog.findViewById(R.id.btn_store_no_coin);

                        txtCurrentCoins.setText(String.valueOf(StoreActivity.currentCoin));
                        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
                        txtCurrentCoins.startAnimation(blink);
                        txtCurrentCoins.setTextColor(getResources().getColor(R.color.red_500));

                        txtMessages.setText(getString(R.string.str_messages_need_coins_change_new_image));

                        btnBackNoCoin.setOnClickListener(new ImagePickerDialogListener(this, dialogNeedCoins, 9));

                        btnStoreNoCoin.setOnClickListener(new ImagePickerDialogListener(this, dialogNeedCoins, 10));

                        dialogNeedCoins.setCancelable(false);
                        dialogNeedCoins.setView(viewDialog);
                        dialogNeedCoins.show();
                    } else {
                        // The static count is decremented and persisted before openGallery runs,
                        // so the coin is spent however the gallery visit ends.
                        StoreActivity.currentCoin -= 1;
                        settings.setCurrentCoin(StoreActivity.currentCoin);
                        openGallery();
                    }
                } else {
                    // A basic or premium purchase skips the coin check entirely.
                    openGallery();
                }
            } else {
                openGallery();
            }
        }
    }

    @Override
    public final void onImagePicked(Uri data) throws FileNotFoundException {
        Uri imageUri = data;
        // Turns the flag off first, so each newly loaded image starts with the PickerView hidden
        // and cleared, and a tap_zoom toast appears.
        setPinchZoomMode(false);

        // openInputStream throws FileNotFoundException for a Uri that cannot be opened, and this
        // method passes it to its caller. The image is decoded at full size with no sampling.
        InputStream imageStream = getContentResolver().openInputStream(imageUri);
        Bitmap image = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();
        } catch (IOException e) {
            // The image is already decoded; a failed close loses nothing.
        }
        imageView.setImageBitmap(image);
        // Rebuilds the controller's matrices against the drawable just set on imageView.
        setDragAndZoomView();
    }

    /**
     * Re-syncs the zoom controller with the current drawable and returns early if it holds no
     * view. With zoom enabled, the view is switched to MATRIX scale type, which an ImageView needs
     * before it honors an image matrix, and the base matrix is recomputed from the drawable.
     * Otherwise the zoom matrix is reset to identity, the draw matrix is applied and bounds are
     * checked.
     */
    private void setDragAndZoomView() {
        ImageZoomAttacher controller = imageController;
        ImageView view = controller.getImageView();
        if (view == null) {
            return;
        }

        if (controller.zoomEnabled) {
            if (!(view instanceof ZoomableImageView) && !ImageView.ScaleType.MATRIX.equals(view.getScaleType())) {
                view.setScaleType(ImageView.ScaleType.MATRIX);
            }
            controller.updateBaseMatrix(view.getDrawable());
        } else {
            controller.zoomMatrix.reset();
            controller.applyImageMatrix(controller.getDrawMatrix());
            controller.checkBounds();
        }
    }

    /**
     * A true flag shows the PickerView, the pinch icon and a tap_pick toast. A false flag hides
     * and clears the PickerView and shows the zoom icon and a tap_zoom toast. Every call shows one
     * of the two toasts.
     */
    public final void setPinchZoomMode(boolean enable) {
        imageController.enabled = enable;

        if (enable) {
            ImageView view = imageController.getImageView();
            // Destroying the drawing cache first discards any earlier snapshot, so the bitmap
            // stored on the controller comes from the view's current content.
            view.destroyDrawingCache();
            imageController.bitmap = imageController.getImageView().getDrawingCache();
        }

        if (!imageController.enabled) {
            pinchZoomButton.setImageResource(R.drawable.icon_zoom_mode);
            pickerView.setVisibility(View.GONE);
            pickerView.setIsClear(true);

            Toast mToast;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
               mToast = Toast.makeText(this, getString(R.string.tap_zoom), Toast.LENGTH_SHORT);
               mToast.setGravity(Gravity.CENTER, 0,0);
            }else{
                 mToast = Toast.makeText(this, getString(R.string.tap_zoom), Toast.LENGTH_SHORT);
            }
              mToast.show();
         } else {
            pinchZoomButton.setImageResource(R.drawable.icon_pinch_mode);
            pickerView.setVisibility(View.VISIBLE);

            Toast mToast;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
               mToast = Toast.makeText(this, getString(R.string.tap_pick), Toast.LENGTH_SHORT);
               mToast.setGravity(Gravity.CENTER, 0,0);
            }else{
                 mToast = Toast.makeText(this, getString(R.string.tap_pick), Toast.LENGTH_SHORT);
            }
              mToast.show();
        }
    }

    /**
     * Builds the non-cancelable name dialog with a swatch, the uppercased hex from colorNameHex,
     * the name from TextHelper.getColorName and a note field, then speaks and wires back, copy and
     * save. Needs colorNameHex to be set and tts to exist.
     */
    public final void showColorNameDialog() {

        LayoutInflater inflater = LayoutInflater.from(ImagePickerActivity.this);
        View viewDialog = inflater.inflate(R.layout.dialog_color_name, null);
        AlertDialog dialogColorName = new AlertDialog.Builder(ImagePickerActivity.this, R.style.dialogThemeAll).create();

        // A fresh record for each dialog, handed to the save listener together with both formats
        // and the time captured when the dialog opened.
        SavedColor savedColor = new SavedColor();

        CardView cardViewColorName = (CardView) viewDialog.findViewById(R.id.card_color_view);
        EditText txtColorNameCode = (EditText) viewDialog.findViewById(R.id.et_hex_code);
        EditText txtColorName = (EditText) viewDialog.findViewById(R.id.et_color_name);
        EditText editTextNote = (EditText) viewDialog.findViewById(R.id.et_note);
        Button btnBack = (Button) viewDialog.findViewById(R.id.btn_back);
        Button btnCopy = (Button) viewDialog.findViewById(R.id.btn_copy);
        Button btnSave = (Button) viewDialog.findViewById(R.id.btn_save);

        // A day/month/year date and a 12-hour time with an AM/PM marker, both following the device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());

        Date currentDate = new Date();
        final int colorInAs = Color.parseColor(colorNameHex);

        cardViewColorName.setCardBackgroundColor(colorInAs);
        txtColorNameCode.setText(colorNameHex.toUpperCase());

        txtColorName.setText(TextHelper.getColorName(colorNameHex));

        // Reloads the seek bar progress from stored settings, so the pitch and speed computed
        // below reflect saved values.
        refreshSoundSettings();

        // Speak the name shown on the main screen
        String strColorName = this.txtColorName.getText().toString();
        // Progress divided by 50 maps 50 to the normal rate 1.0 and 100 to 2.0, and anything below
        // 0.1 is raised to 0.1 (progress 3 gives 0.06, so 0.1 is used). The spoken text above
        // comes from this.txtColorName, the main-screen view, because the local EditText shadows
        // that name.
        float pitch = ((float) pitchSeekBar.getProgress() / 50);
        if (pitch < 0.1) pitch = 0.1f;
        float speed = ((float) speedSeekBar.getProgress() / 50);
        if (speed < 0.1) speed = 0.1f;
        tts.setPitch(pitch);
        tts.setSpeechRate(speed);

        // The Bundle overload that carries ttsParams exists from API 21; older devices use the
        // overload without params, so the volume setting is not passed there. QUEUE_FLUSH drops
        // any speech still queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(strColorName, TextToSpeech.QUEUE_FLUSH, ttsParams, null);
        } else {
            tts.speak(strColorName, 0, null);
        }

        editTextNote.setOnFocusChangeListener(new HintFocusListener(this, editTextNote, 0));
        editTextNote.addTextChangedListener(new HintTextWatcher(this, editTextNote, 0));

        btnBack.setOnClickListener(new ImagePickerDialogListener(this, dialogColorName, 1));

        btnCopy.setOnClickListener(new ImagePickerDialogListener(this, dialogColorName, 2));

        // Uses the app.camera SaveClickListener, written fully qualified, while the picked dialog
        // uses the imported app.converter one; the trailing argument is 1 here and 2 there.
        btnSave.setOnClickListener(new app.camera.listeners.SaveClickListener(this, txtColorName, dateFormat, currentDate, timeFormat, editTextNote, savedColor, colorInAs, colorNameHex.toUpperCase(), dialogColorName, 1));

        dialogColorName.setCancelable(false);
        dialogColorName.setView(viewDialog);
        dialogColorName.show();
    }

    /**
     * Follows the same pattern as the name dialog, but for pickedColorHex and with no speech. The
     * name field is editable with its own hint listeners, and the save listener also receives a
     * shake animation. Needs pickedColorHex to be set.
     */
    public final void showColorPickedDialog() {

        LayoutInflater inflater = LayoutInflater.from(ImagePickerActivity.this);
        View viewDialog = inflater.inflate(R.layout.dialog_color_picked, null);
        AlertDialog dialogColorPicked = new AlertDialog.Builder(ImagePickerActivity.this, R.style.dialogThemeAll).create();

        SavedColor savedColor = new SavedColor();

        CardView cardViewColorPicked = (CardView) viewDialog.findViewById(R.id.card_color_view_picked);
        EditText txtColorPickedCode = (EditText) viewDialog.findViewById(R.id.et_hex_code_picked);
        EditText txtColorPicked = (EditText) viewDialog.findViewById(R.id.et_color_name_picked);
        EditText editTextNote = (EditText) viewDialog.findViewById(R.id.et_note_picked);
        Button btnBack = (Button) viewDialog.findViewById(R.id.btn_back_picked);
        Button btnCopy = (Button) viewDialog.findViewById(R.id.btn_copy_picked);
        Button btnSave = (Button) viewDialog.findViewById(R.id.btn_save_picked);

        SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat shortTimeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());

        Date timeNow = new Date();
        // Parsed once, so the swatch and the save listener share the same int color.
        final int colorInAsInt = Color.parseColor(pickedColorHex);

        cardViewColorPicked.setCardBackgroundColor(colorInAsInt);
        txtColorPickedCode.setText(pickedColorHex.toUpperCase());

        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        txtColorPicked.setOnFocusChangeListener(new HintFocusListener(this, txtColorPicked, 1));
        txtColorPicked.addTextChangedListener(new HintTextWatcher(this, txtColorPicked, 1));

        editTextNote.setOnFocusChangeListener(new HintFocusListener(this, editTextNote, 2));
        editTextNote.addTextChangedListener(new HintTextWatcher(this, editTextNote, 2));

        btnBack.setOnClickListener(new ImagePickerDialogListener(this, dialogColorPicked, 3));

        btnCopy.setOnClickListener(new ImagePickerDialogListener(this, dialogColorPicked, 4));

        btnSave.setOnClickListener(new SaveClickListener(this, txtColorPicked, shakeAnimation, shortDateFormat, timeNow, shortTimeFormat, editTextNote, savedColor,
                colorInAsInt, pickedColorHex.toUpperCase(), dialogColorPicked, 2));

        dialogColorPicked.setCancelable(false);
        dialogColorPicked.setView(viewDialog);
        dialogColorPicked.show();
    }

    /**
     * Pushes stored settings into the shared sound controls and the toolbar icon. The icon is
     * colored when shouldShowDialog allows the sound dialog and grey otherwise, with on or off
     * matching the stored switch state.
     */
    public final void refreshSoundSettings() {
        soundSwitch.setChecked(settings.getSoundEnabled(false));
        pitchSeekBar.setProgress(settings.getFinalValuePitch());
        speedSeekBar.setProgress(settings.getFinalValueSpeed());
        // Labels read the progress back after setProgress, which clamps to the bar's range (0 to
        // 100 by default), so they show the clamped value; progress 75 becomes "75%".
        String pitchPercent = pitchSeekBar.getProgress() + "%";
        String speedPercent = speedSeekBar.getProgress() + "%";
        pitchValue.setText(pitchPercent);
        speedValue.setText(speedPercent);

        boolean soundEnabled = settings.getSoundEnabled(false);
        if (SettingsActivity.shouldShowDialog(settings)) {
            if (soundEnabled)
                soundIcon.setImageResource(R.drawable.ic_sound_on);
            else
                soundIcon.setImageResource(R.drawable.ic_sound_off);
        } else {
            if (soundEnabled)
                soundIcon.setImageResource(R.drawable.ic_sound_on_grey);
            else
                soundIcon.setImageResource(R.drawable.ic_sound_off_grey);
        }
    }
}
