/*
 * Turns the camera preview into a colour picker: the colour under a movable pointer is averaged
 * from frame pixels, then shown as a nearest named colour and as an exact hex. It can also be
 * spoken aloud, copied or saved through dialogs. sampleColorAtTouch reads the shared pixels buffer
 * with frameWidth and frameHeight and writes detectedColor and pickedColor, which the two dialogs
 * later read. It is driven by updateFrame while playing and by onTouch while paused. The paused
 * flag, flipped by togglePlayback and togglePlaybackView, decides whether frames refresh the
 * reading and whether the side buttons act as camera controls or open dialogs. Zoom and the front
 * camera are gated on stored premium and basic version values and on the static coin count in
 * StoreActivity.
 */
package com.milera.colordetector.allcontent.camera;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import app.camera.listeners.ActionClickListener;
import app.camera.listeners.CameraClickListener;
import app.camera.listeners.FocusChangeListener;
import app.camera.listeners.FocusHintListener;
import app.camera.listeners.HintTextWatcher;
import app.camera.listeners.NoteHintTextWatcher;
import app.camera.listeners.SaveClickListener;
import app.camera.listeners.SaveColorClickListener;
import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;
import app.camera.listeners.ZoomSeekListener;

import camera.CameraHost;
import camera.CameraPreviewController;
import camera.FocusCircleView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.database.CSDatabase;

import app.adapters.AppHelper;


import model.SavedColor;
import util.TextHelper;

import app.ui.CallbackRegistrar;
import app.ui.NoOpCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraActivity extends AppCompatActivity implements CameraHost, View.OnTouchListener, View.OnClickListener {
    /**
     * Stays null until an ad load assigns it; onBackPressed shows it only when it is non-null and
     * otherwise finishes the activity.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout flashArea, switchCameraArea, nameClickArea, detectedClickArea, soundSettingArea, zoomViewArea, nameBackground, detectedBackground;
    /**
     * Read by sampleColorAtTouch as frameHeight rows of frameWidth packed colours; this class
     * never assigns it, nor frameWidth or frameHeight.
     */
    public int[] pixels = null;
    /**
     * Pointer position in the pointer layout's coordinates. It starts at 10,10, is reset to the
     * focus circle's centre on window focus changes, and is clamped by onTouch.
     */
    public int touchX, touchY;
    public FocusCircleView focusCircle;
    /**
     * detectedColor holds the hex from TextHelper.nearestHex and pickedColor the hex of the
     * averaged colour itself. Both stay null until the first sample, and the dialogs pass them to
     * Color.parseColor.
     */
    public String detectedColor, pickedColor, savedHex, savedName, pickedText;
    /**
     * useFrontCamera is kept equal to cameraController.useFrontCamera by every camera switch.
     * paused stops live sampling, and zoomEnabled records whether the zoom slider is shown.
     */
    public boolean useFrontCamera = false, paused = false, zoomEnabled = false;

    public CSDatabase database;
    public AppHelper helper;
    public ImageView flashIcon, switchCameraIcon, zoomIcon, soundIcon;
    /**
     * circleSpace is subtracted from every touch y so the sampled point sits above the finger.
     * frameWidth and frameHeight scale view coordinates into the pixel buffer.
     */
    public int circleSpace, frameWidth, frameHeight;
    public TextView nameText, nameCodeText, detectedLabel, detectedCodeText, pitchValueText, speedValueText;
    public LinearLayout zoomableLayout;
    public SeekBar zoomSeekBar, pitchSeekBar, speedSeekBar;
    public SwitchCompat soundSwitch;
    public Drawable zoomProgressDrawable, zoomThumbDrawable;
    public ImageButton playPauseButton;
    public Button pickedBackButton, pickedCopyButton, pickedSaveButton;
    public CardView pickedCardView;
    public EditText pickedHexField, pickedNameField, pickedNoteField;
    public ClipboardManager clipboardManager;
    public TextToSpeech textToSpeech;
    /**
     * Carries the speech volume set by muteSound and unmuteSound; only the API 21+ speak call
     * passes it to the engine.
     */
    public Bundle speechParams;
    public CameraPreviewController cameraController;
    public TextHelper textHelper;
    public String soundStateText, soundActionText;
    public static int transitionState;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = this;
        PackageManager pm = context.getPackageManager();

        boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

        if (!hasCamera)
            hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_camera);

        database = CSDatabase.getInstance(this);
        helper = new AppHelper((Context) this);

        // These detached placeholder widgets let updateSoundControls run before the sound dialog
        // exists. The sound dialog later replaces soundSwitch, both seek bars and both value texts
        // with its own views.
        focusCircle = new FocusCircleView(this);
        textHelper = new TextHelper(this);
        speechParams = new Bundle();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pitchValueText = new TextView(this);
        speedValueText = new TextView(this);
        soundSwitch = new SwitchCompat(this, null);
        pitchSeekBar = new SeekBar(this);
        speedSeekBar = new SeekBar(this);

        FrameLayout preview = findViewById(R.id.camera_preview);

        // The controller gets the preview container and is opened in onResume, not here.
        cameraController = new CameraPreviewController(this, preview);

        LinearLayout pview = findViewById(R.id.layout_pointer_view);

        // The focus circle is drawn inside the pointer layout, and every touch on that layout goes
        // to onTouch.
        pview.addView(focusCircle);
        pview.setOnTouchListener(this);

        nameText = findViewById(R.id.txt_color_name);
        nameCodeText = findViewById(R.id.txt_color_name_code);
        detectedLabel = findViewById(R.id.txt_detected);
        detectedCodeText = findViewById(R.id.txt_detected_code);
        nameBackground = findViewById(R.id.lyt_code_of_color_name_background);
        detectedBackground = findViewById(R.id.lyt_code_of_color_detected_background);

        nameClickArea = findViewById(R.id.lyt_code_of_color_name_clicked);
        detectedClickArea = findViewById(R.id.lyt_code_of_color_detected_clicked);
        soundSettingArea = findViewById(R.id.lyt_icon_sound_setting);
        soundIcon = findViewById(R.id.ic_sound_setting);

        zoomViewArea = findViewById(R.id.lyt_icon_zoom_and_view_color_name);
        zoomIcon = findViewById(R.id.ic_zoom_and_view_color_name);

        playPauseButton = findViewById(R.id.play_pause_button);

        switchCameraArea = findViewById(R.id.lyt_icon_switch_camera_and_view_color_detected);
        switchCameraIcon = findViewById(R.id.ic_switch_camera_and_view_color_detected);

        flashArea = findViewById(R.id.lyt_icon_flash);
        flashIcon = findViewById(R.id.ic_flash);


        // A starting pointer position used until onWindowFocusChanged can read the circle's real
        // size.
        touchX = touchY = 10;

        // Pixel offset that onTouch subtracts from the touch y.
        circleSpace = getResources().getDimensionPixelOffset(R.dimen.space_circle);
        zoomableLayout = findViewById(R.id.lyt_zoomable);
        zoomSeekBar = findViewById(R.id.camera_zoomable);


        zoomProgressDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.zoom_slider, null);
        zoomThumbDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.zoom_thumb, null);

        zoomSeekBar.setProgressDrawable(zoomProgressDrawable);
        zoomSeekBar.setThumb(zoomThumbDrawable);

        // All seven areas share onClick, which dispatches on the view id.
        nameClickArea.setOnClickListener(this);
        detectedClickArea.setOnClickListener(this);
        soundSettingArea.setOnClickListener(this);
        zoomViewArea.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        switchCameraArea.setOnClickListener(this);
        flashArea.setOnClickListener(this);

        // The zoom slider uses ZoomSeekListener mode 2; the pitch and speed sliders in the sound
        // dialog get modes 0 and 1.
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this, 2));

        zoomEnabled = false;

        // The interstitial ad is loaded only when the premium and basic versions are both 0 and
        // the coin count is 0. The same condition is checked again on back press.
        if (helper.getPremiumVersion() == 0 && helper.getBasicVersion() == 0 && StoreActivity.currentCoin == 0) {
            // The SDK is initialised and an interstitial requested only for users with no premium,
            // no basic and zero coins; users with coins or a paid version never load an ad.
            MobileAds.initialize(this, new NoOpCallback(2, this));
            final AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), request, new CallbackRegistrar(2, this));
        }

        // Sets the sound icon from stored settings, writing the switch and slider values into the
        // placeholders created above.
        updateSoundControls();

        // The text-to-speech engine is created last, with init listener mode 0.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(0, this));
    }

    @Override
    public final void onDestroy() {
        // Speech is stopped before shutdown so no utterance outlives the activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // The camera is released before the superclass teardown.
        cameraController.releaseCamera();

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The superclass handles the back press first. Then, for the no-premium, no-basic,
        // zero-coin case, the loaded ad is shown or, if none loaded, the activity is finished.
        super.onBackPressed();
        if (helper.getPremiumVersion() == 0 && helper.getBasicVersion() == 0 && StoreActivity.currentCoin == 0) {
            if (interstitialAd != null)
                interstitialAd.show(this);
            else
                finish();
        }

        // The fade transition is applied on every back press, whether or not an ad is involved.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The preview is reopened on every resume.
        cameraController.openPreview();

        // If the activity was left paused, this flips it back to playing, taking the non-speaking
        // resume branch. The screen therefore always resumes in live mode.
        if (paused)
            togglePlayback();

        // Re-reads stored sound settings so the icon matches them.
        updateSoundControls();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar home arrow behaves exactly like the back key, ad included.
        if (itemId == android.R.id.home) {
            onBackPressed();

            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The pointer is recentred on each focus change, gained or lost. For example, a 1080x1920
        // circle view gives touchX 540 and touchY 960.
        touchX = focusCircle.getWidth() / 2;
        touchY = focusCircle.getHeight() / 2;
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        // Name area: if playing, togglePlayback pauses and may speak. If already paused, the
        // volume is set from the stored sound flag. In both cases the name dialog opens, which
        // speaks the name again.
        if (itemId == R.id.lyt_code_of_color_name_clicked) {
            if (!paused) {
                togglePlayback();
            } else if (!helper.getSoundEnabled(false)) {
                muteSound();
            } else {
                unmuteSound();
            }

            showColorNameDialog();
        } else if (itemId == R.id.lyt_code_of_color_detected_clicked) {
            if (!paused) {
                togglePlaybackView();
            }

            showColorPickedDialog();
        } else if (itemId == R.id.lyt_icon_sound_setting) {
            // The sound dialog opens only when SettingsActivity.shouldShowDialog allows it;
            // otherwise a toast says settings are off.
            if (SettingsActivity.shouldShowDialog(helper)) {
                if (!paused) {
                    togglePlaybackView();
                }

                final View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_sound,
                        null);

                final AlertDialog builder2 = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();

                final RelativeLayout soundOnOff = itemView.findViewById(R.id.lyt_sound_on_off);
                final ImageButton icCloseDialog = itemView.findViewById(R.id.ic_close_dialog);

                final TextView textView = itemView.findViewById(R.id.txt_sound_on_off);
                final TextView pitch = itemView.findViewById(R.id.txt_pitch);
                final TextView speed = itemView.findViewById(R.id.txt_speed);
                // The placeholders are swapped for the dialog's own widgets. From here on,
                // updateSoundControls and the seek listeners act on the visible dialog.
                soundSwitch = itemView.findViewById(R.id.switch_sound);
                pitchSeekBar = itemView.findViewById(R.id.seek_bar_pitch);
                speedSeekBar = itemView.findViewById(R.id.seek_bar_speed);
                pitchValueText = itemView.findViewById(R.id.pith_value);
                speedValueText = itemView.findViewById(R.id.speed_value);
                final Button setSoundByDefaut = itemView.findViewById(R.id.btn_set_by_default);
                final Button turnOnOff = itemView.findViewById(R.id.btn_turn_on_off);
                final Button saveSettings = itemView.findViewById(R.id.btn_save_settings);

                // Fills the new switch, sliders and percentage labels from stored values before
                // they are styled below.
                updateSoundControls();


                // With sound on, the sliders are enabled and the labels light grey; with sound
                // off, they are disabled, dark grey, and the volume is set to 0.
                if (helper.getSoundEnabled(false)) {
                    unmuteSound();

                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    soundIcon.setImageResource(R.drawable.ic_sound_on);

                    textView.setText(getString(R.string.strSoundOn));
                    turnOnOff.setText(getString(R.string.strTurnOff));

                    textView.setTextColor(getResources().getColor(R.color.white_grey));
                    pitch.setTextColor(getResources().getColor(R.color.white_grey));
                    speed.setTextColor(getResources().getColor(R.color.white_grey));
                    pitchValueText.setTextColor(getResources().getColor(R.color.white_grey));
                    speedValueText.setTextColor(getResources().getColor(R.color.white_grey));
                } else {
                    muteSound();

                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    soundIcon.setImageResource(R.drawable.ic_sound_off);
                    textView.setText(getString(R.string.strSoundOff));
                    turnOnOff.setText(getString(R.string.strTurnOn));
                    textView.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitch.setTextColor(getResources().getColor(R.color.dark_grey));
                    speed.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitchValueText.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedValueText.setTextColor(getResources().getColor(R.color.dark_grey));
                }

                // Close uses ActionClickListener mode 2 and save uses mode 3. The switch, the
                // on/off row, the default button and the turn-on/off button get their own listener
                // modes.
                icCloseDialog.setOnClickListener(new ActionClickListener(this, builder2, 2));
                soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this, textView, pitch, speed, turnOnOff, 0));
                soundOnOff.setOnClickListener(new CameraClickListener(this, 0));

                pitchSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this, 0));
                speedSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this, 1));

                setSoundByDefaut.setOnClickListener(new CameraClickListener(this, 1));

                turnOnOff.setOnClickListener(new CameraClickListener(this, 2));
                saveSettings.setOnClickListener(new ActionClickListener(this, builder2, 3));

                // Not cancelable, so only the close or save buttons dismiss the dialog.
                builder2.setCancelable(false);
                builder2.setView(itemView);
                builder2.show();
            } else if (Build.VERSION.SDK_INT < 30) {
                Toast toast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (itemId == R.id.lyt_icon_zoom_and_view_color_name) {
            // While playing, this button toggles the zoom slider; while paused, it opens the name
            // dialog.
            if (!paused) {
                // The zoom slider costs a coin only when the premium and basic versions are both
                // 0. Otherwise it toggles freely.
                if (helper.getPremiumVersion() == 0) {
                    if (helper.getBasicVersion() == 0) {
                        // For users with neither premium nor basic, hiding the slider is free but
                        // showing it costs one coin.
                        if (zoomEnabled) {
                            zoomIcon.setImageResource(R.drawable.icon_zoom_off);
                            zoomableLayout.setVisibility(View.GONE);

                            zoomEnabled = false;
                        } else {
                            // With zero coins, the preview is paused and a blocking dialog shows
                            // the count. Its back and store buttons use ActionClickListener modes
                            // 8 and 9.
                            if (StoreActivity.currentCoin == 0) {
                                if (!paused) {
                                    togglePlaybackView();
                                }

                                final View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_need_coins_when_zooming,
                                        null);

                                final AlertDialog builder2 = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();

                                final TextView textCoinCamera = itemView.findViewById(R.id.txt_current_coins);

                                final Button backCoinCamera = itemView.findViewById(R.id.btn_back_no_coin);
                                final Button storeCoinCamera = itemView.findViewById(R.id.btn_store_no_coin);

                                textCoinCamera.setText(String.valueOf(StoreActivity.currentCoin));
                                Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
                                textCoinCamera.startAnimation(blinkAnimation);
                                textCoinCamera.setTextColor(getResources().getColor(R.color.red_500));

                                backCoinCamera.setOnClickListener(new ActionClickListener(this, builder2, 8));
                                storeCoinCamera.setOnClickListener(new ActionClickListener(this, builder2, 9));

                                builder2.setCancelable(false);
                                builder2.setView(itemView);
                                builder2.show();
                            } else {
                                // The coin is spent and persisted through helper before the slider
                                // appears; for example, 3 coins become 2.
                                StoreActivity.currentCoin -= 1;

                                helper.setCurrentCoin(StoreActivity.currentCoin);

                                zoomIcon.setImageResource(R.drawable.icon_zoom_on);
                                zoomableLayout.setVisibility(View.VISIBLE);

                                zoomEnabled = true;
                            }
                        }
                    } else {
                        toggleZoom();
                    }
                } else {
                    toggleZoom();
                }
            } else {
                // In paused mode, the volume is set from the stored flag before the name dialog
                // speaks.
                if (helper.getSoundEnabled(false)) {
                    unmuteSound();
                } else {
                    muteSound();
                }

                showColorNameDialog();
            }
        } else if (itemId == R.id.play_pause_button) {
            // The play/pause button always toggles with speech, through togglePlayback.
            togglePlayback();
        } else if (itemId == R.id.lyt_icon_switch_camera_and_view_color_detected) {
            // Switching camera is only allowed while playing. For users without premium or basic,
            // front-to-back is free and back-to-front costs one coin.
            if (!paused) {
                if (helper.getPremiumVersion() == 0) {
                    if (helper.getBasicVersion() == 0) {
                        // The old camera is released before the controller reopens with the new
                        // facing, and zoom progress is reset to 0 for the new camera.
                        if (useFrontCamera) {
                            if (cameraController.camera != null) {
                                cameraController.releaseCamera();
                            }
                            cameraController.useFrontCamera = false;
                            cameraController.openPreview();

                            switchCameraIcon.setImageResource(R.drawable.icon_back_camera);
                            flashIcon.setImageResource(R.drawable.ic_flash_on);

                            useFrontCamera = false;
                            zoomSeekBar.setProgress(0);
                        } else {
                            // Same zero-coin dialog as zoom, with ActionClickListener modes 10 and
                            // 11 for its buttons.
                            if (StoreActivity.currentCoin == 0) {
                                if (!paused) {
                                    togglePlaybackView();
                                }

                                final View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_need_coins_when_switch_the_front_camera,
                                        null);

                                final AlertDialog builder2 = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();

                                final TextView textCoinCamera = itemView.findViewById(R.id.txt_current_coins);

                                final Button backCoinCamera = itemView.findViewById(R.id.btn_back_no_coin);
                                final Button storeCoinCamera = itemView.findViewById(R.id.btn_store_no_coin);

                                textCoinCamera.setText(String.valueOf(StoreActivity.currentCoin));
                                Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);
                                textCoinCamera.startAnimation(blinkAnimation);
                                textCoinCamera.setTextColor(getResources().getColor(R.color.red_500));

                                backCoinCamera.setOnClickListener(new ActionClickListener(this, builder2, 10));
                                storeCoinCamera.setOnClickListener(new ActionClickListener(this, builder2, 11));

                                builder2.setCancelable(false);
                                builder2.setView(itemView);
                                builder2.show();
                            } else {
                                // One coin is spent and persisted before the front camera is
                                // opened.
                                StoreActivity.currentCoin -= 1;
                                helper.setCurrentCoin(StoreActivity.currentCoin);

                                if (cameraController.camera != null) {
                                    cameraController.releaseCamera();
                                }
                                cameraController.useFrontCamera = true;
                                cameraController.openPreview();

                                switchCameraIcon.setImageResource(R.drawable.icon_front_camera);
                                flashIcon.setImageResource(R.drawable.ic_flash_off);

                                useFrontCamera = true;
                                zoomSeekBar.setProgress(0);
                            }
                        }
                    } else {
                        switchCamera();
                    }
                } else {
                    switchCamera();
                }
            } else {
                // In paused mode this button opens the picked-colour dialog instead.
                showColorPickedDialog();
            }
        } else if (itemId == R.id.lyt_icon_flash) {
            // With the front camera, a toast is shown whether or not playback is paused.
            if (useFrontCamera) {
                Toast toast;
                if (Build.VERSION.SDK_INT < 30) {
                    toast = Toast.makeText(this, getString(R.string.str_flash_not_available_in_the_front_camera), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast = Toast.makeText(this, getString(R.string.str_flash_not_available_in_the_front_camera), Toast.LENGTH_SHORT);
                }

                toast.show();
            } else if (!paused) {
                // Nothing happens when the device reports no camera flash feature.
                Context context = getBaseContext();
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // A preview buffer is queued before the preview is restarted below.
                    cameraController.queueBuffer();

                    CameraPreviewController controller = cameraController;

                    // The torch is only toggled when the camera offers a flash mode other than "off"
                    boolean flashSupported = false;
                    if (controller.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        controller.cameraParameters = controller.camera.getParameters();
                        if (controller.cameraParameters.getFlashMode() != null) {
                            List<String> supportedFlashModes = controller.cameraParameters.getSupportedFlashModes();
                            // For example, a null or empty list gives false, a list holding only
                            // "off" gives false, and "off" plus "torch" gives true.
                            flashSupported = supportedFlashModes != null && !supportedFlashModes.isEmpty()
                                    && (supportedFlashModes.size() != 1
                                    || !supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
                        }
                    }

                    if (flashSupported) {
                        // torchEnabled flips on each press: off to torch mode, torch back to off.
                        String flashMode = Camera.Parameters.FLASH_MODE_OFF;
                        if (!controller.torchEnabled) {
                            controller.torchEnabled = true;
                            flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                        } else {
                            controller.torchEnabled = false;
                        }

                        // The preview is stopped while parameters change. The buffered preview
                        // callback is set on the controller again before the restart, so frames
                        // keep arriving.
                        controller.camera.stopPreview();
                        controller.camera.setPreviewCallbackWithBuffer(controller);
                        controller.cameraParameters.setFlashMode(flashMode);
                        controller.camera.setParameters(controller.cameraParameters);
                        controller.camera.startPreview();
                    }
                }
            } else {
                // While paused, the flash cannot be toggled and a toast asks the user to play
                // first.
                Toast toast;
                if (Build.VERSION.SDK_INT < 30) {
                    toast = Toast.makeText(this, getString(R.string.str_play_first_before_turn_on_the_flash), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast = Toast.makeText(this, getString(R.string.str_play_first_before_turn_on_the_flash), Toast.LENGTH_SHORT);
                }

                toast.show();
            }
        }
    }

    /**
     * Flips paused, tells the controller, and swaps the icons. On pause, the side buttons turn
     * into view actions, the zoom slider hides, and the name is spoken if sound is on. On resume,
     * a buffer is queued and the camera icons and slider are restored.
     */
    public final void togglePlayback() {
        if (useFrontCamera) {
            paused = !paused;
            cameraController.setPaused(paused);

            // The front-camera branch speaks with whatever volume speechParams already holds,
            // while the back-camera branch sets it to 1 before speaking.
            if (paused) {
                playPauseButton.setImageResource(R.drawable.icon_play);
                zoomIcon.setImageResource(R.drawable.icon_view_color_name);
                switchCameraIcon.setImageResource(R.drawable.ic_view);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                zoomableLayout.setVisibility(View.GONE);
                if (helper.getSoundEnabled(false)) {
                    speakColorName();
                } else {
                    muteSound();
                }
            } else {
                playPauseButton.setImageResource(R.drawable.icon_resume);

                switchCameraIcon.setImageResource(R.drawable.icon_front_camera);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                // A buffer is queued so frames resume after the pause.
                cameraController.queueBuffer();

                if (!zoomEnabled) {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_off);
                    zoomableLayout.setVisibility(View.GONE);
                } else {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_on);
                    zoomableLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The back-camera branch differs from the front-camera branch in the flash and camera
            // icons it restores and in unmuting before it speaks.
            paused = !paused;
            cameraController.setPaused(paused);
            if (paused) {
                playPauseButton.setImageResource(R.drawable.icon_play);
                zoomIcon.setImageResource(R.drawable.icon_view_color_name);
                switchCameraIcon.setImageResource(R.drawable.ic_view);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                zoomableLayout.setVisibility(View.GONE);

                if (helper.getSoundEnabled(false)) {
                    unmuteSound();

                    speakColorName();
                } else {
                    muteSound();
                }
            } else {
                playPauseButton.setImageResource(R.drawable.icon_resume);

                switchCameraIcon.setImageResource(R.drawable.icon_back_camera);
                flashIcon.setImageResource(R.drawable.ic_flash_on);

                cameraController.queueBuffer();

                if (!zoomEnabled) {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_off);
                    zoomableLayout.setVisibility(View.GONE);
                } else {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_on);
                    zoomableLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same pause and resume steps as togglePlayback, but it never touches speech or volume. It is
     * used where a dialog follows and should not be preceded by spoken output.
     */
    public final void togglePlaybackView() {
        if (useFrontCamera) {
            paused = !paused;
            cameraController.setPaused(paused);

            if (paused) {
                playPauseButton.setImageResource(R.drawable.icon_play);

                zoomIcon.setImageResource(R.drawable.icon_view_color_name);
                switchCameraIcon.setImageResource(R.drawable.ic_view);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                zoomableLayout.setVisibility(View.GONE);
            } else {
                playPauseButton.setImageResource(R.drawable.icon_resume);

                switchCameraIcon.setImageResource(R.drawable.icon_front_camera);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                // Frames are resumed here as well, and the zoom slider's visibility follows
                // zoomEnabled.
                cameraController.queueBuffer();

                if (!zoomEnabled) {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_off);
                    zoomableLayout.setVisibility(View.GONE);
                } else {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_on);
                    zoomableLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            paused = !paused;
            cameraController.setPaused(paused);
            if (paused) {
                playPauseButton.setImageResource(R.drawable.icon_play);
                zoomIcon.setImageResource(R.drawable.icon_view_color_name);
                switchCameraIcon.setImageResource(R.drawable.ic_view);
                flashIcon.setImageResource(R.drawable.ic_flash_off);

                zoomableLayout.setVisibility(View.GONE);
            } else {
                playPauseButton.setImageResource(R.drawable.icon_resume);

                switchCameraIcon.setImageResource(R.drawable.icon_back_camera);
                flashIcon.setImageResource(R.drawable.ic_flash_on);

                cameraController.queueBuffer();

                if (!zoomEnabled) {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_off);
                    zoomableLayout.setVisibility(View.GONE);
                } else {
                    zoomIcon.setImageResource(R.drawable.icon_zoom_on);
                    zoomableLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the dialog for detectedColor. detectedColor must already hold a hex string from a
     * sample, since Color.parseColor rejects anything else.
     */
    public final void showColorNameDialog() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_color_name, null);

        AlertDialog builder = new AlertDialog.Builder(this,
                R.style.dialogThemeAll).create();
        SavedColor temp = new SavedColor();

        final CardView cardView = itemView.findViewById(R.id.card_color_view);


        final EditText etHexField = itemView.findViewById(R.id.et_hex_code);
        final EditText etNameField = itemView.findViewById(R.id.et_color_name);
        final EditText etNoteField = itemView.findViewById(R.id.et_note);

        final Button btnBack = itemView.findViewById(R.id.btn_back);
        final Button btnCopy = itemView.findViewById(R.id.btn_copy);
        final Button btnSave = itemView.findViewById(R.id.btn_save);


        // The timestamp is taken when the dialog opens and handed to the save listener. A colour
        // saved minutes later still carries the opening time.
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        Date nowDate = new Date();

        int color = Color.parseColor(detectedColor);
        cardView.setCardBackgroundColor(color);

        final String hexCodeOfColorName = detectedColor.toUpperCase();
        etHexField.setText(hexCodeOfColorName);

        // The name field is prefilled from TextHelper for the nearest-colour hex, while the note
        // starts empty.
        String colorNameOfColorName = textHelper.colorNameOf(detectedColor);
        etNameField.setText(colorNameOfColorName);

        // Speaks the text in nameText, which sampleColorAtTouch set from the same detectedColor.
        speakColorName();

        etNoteField.setOnFocusChangeListener(new FocusChangeListener(this, 0, etNoteField));
        etNoteField.addTextChangedListener(new NoteHintTextWatcher(this, etNoteField, 0));

        // Back and copy use ActionClickListener modes 12 and 13. Save receives the fields, the
        // formatters, the timestamp, a fresh SavedColor, the parsed colour and the upper-case hex.
        btnBack.setOnClickListener(new ActionClickListener(this, builder, 12));
        btnCopy.setOnClickListener(new ActionClickListener(this, builder, 13));
        btnSave.setOnClickListener(new SaveClickListener(this, etNameField, currentDateFormat, nowDate, currentTimeFormat, etNoteField, temp, color, hexCodeOfColorName, builder, 0));

        builder.setCancelable(false);
        builder.setView(itemView);
        builder.show();
    }

    /**
     * Builds the dialog for pickedColor, the exact averaged colour. Unlike the name dialog, it
     * leaves the name empty for the user and does not speak.
     */
    public final void showColorPickedDialog() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_color_picked, null);

        AlertDialog builder = new AlertDialog.Builder(
                this,
                R.style.dialogThemeAll).create();
        SavedColor temp = new SavedColor();

        // The dialog widgets are stored in fields rather than locals. The listeners below receive
        // only the activity and a mode number, so they reach the widgets through these fields.
        pickedCardView = itemView.findViewById(R.id.card_color_view_picked);

        pickedHexField = itemView.findViewById(R.id.et_hex_code_picked);
        pickedNameField = itemView.findViewById(R.id.et_color_name_picked);
        pickedNoteField = itemView.findViewById(R.id.et_note_picked);

        pickedBackButton = itemView.findViewById(R.id.btn_back_picked);
        pickedCopyButton = itemView.findViewById(R.id.btn_copy_picked);
        pickedSaveButton = itemView.findViewById(R.id.btn_save_picked);

        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        Date nowDate = new Date();


        int color = Color.parseColor(pickedColor);
        pickedCardView.setCardBackgroundColor(color);

        final String hexCodeOfColorName = pickedColor.toUpperCase();
        pickedHexField.setText(hexCodeOfColorName);

        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        pickedNameField.setOnFocusChangeListener(new FocusHintListener(this, 0));
        pickedNameField.addTextChangedListener(new HintTextWatcher(this, 0));

        pickedNoteField.setOnFocusChangeListener(new FocusHintListener(this, 1));
        pickedNoteField.addTextChangedListener(new HintTextWatcher(this, 1));

        pickedBackButton.setOnClickListener(new ActionClickListener(this, builder, 0));
        pickedCopyButton.setOnClickListener(new ActionClickListener(this, builder, 1));
        // The shake animation goes to the save listener along with the timestamp, a fresh
        // SavedColor, the parsed colour and the hex.
        pickedSaveButton.setOnClickListener(new SaveColorClickListener(this, shakeAnimation, currentDateFormat, nowDate, currentTimeFormat, temp, color, hexCodeOfColorName, builder));

        builder.setCancelable(false);
        builder.setView(itemView);
        builder.show();
    }

    /**
     * Writes stored sound settings into whichever switch, sliders and labels the fields hold: the
     * placeholders from onCreate or the sound dialog's widgets.
     */
    public final void updateSoundControls() {
        soundSwitch.setChecked(helper.getSoundEnabled(false));
        pitchSeekBar.setProgress(helper.getFinalValuePitch());
        speedSeekBar.setProgress(helper.getFinalValueSpeed());

        // Labels read back the slider progress after setProgress, so they show the value the bar
        // accepted; a stored 50 becomes "50%".
        String pitchTextFromSharedPreference = pitchSeekBar.getProgress() + "%";
        String speedTextFromSharedPreference = speedSeekBar.getProgress() + "%";

        pitchValueText.setText(pitchTextFromSharedPreference);
        speedValueText.setText(speedTextFromSharedPreference);

        boolean soundStatus = helper.getSoundEnabled(false);
        // Full-colour icons when the sound dialog is allowed, grey icons when it is not.
        if (SettingsActivity.shouldShowDialog(helper)) {
            if (soundStatus) {
                soundIcon.setImageResource(R.drawable.ic_sound_on);
            } else {
                soundIcon.setImageResource(R.drawable.ic_sound_off);
            }
        } else {
            if (soundStatus) {
                soundIcon.setImageResource(R.drawable.ic_sound_on_grey);
            } else {
                soundIcon.setImageResource(R.drawable.ic_sound_off_grey);
            }
        }
    }

    /**
     * Volume 0 in the speech bundle silences the API 21+ speak call; the older call ignores the
     * bundle.
     */
    public final void muteSound() {
        speechParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0);
    }

    /**
     * Volume 1 restores full speech volume for the next API 21+ speak call.
     */
    public final void unmuteSound() {
        speechParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
    }

    /**
     * Reads the name from nameText, so it speaks whatever the last sample wrote there.
     */
    public final void speakColorName() {
        final String colorNameToSpeak = nameText.getText().toString();
        // The sliders are reloaded from stored values first. Speech always uses the saved pitch
        // and rate, not an unsaved slider position.
        updateSoundControls();

        // Progress is divided by 50, so 50 gives 1.0, 100 gives 2.0, and 0 gives 0.0, which is
        // raised to the 0.1 floor. Speed follows the same rule.
        float pitch = (float) pitchSeekBar.getProgress() / 50;
        if (pitch < 0.1) pitch = 0.1f;

        float speed = (float) speedSeekBar.getProgress() / 50;
        if (speed < 0.1) speed = 0.1f;

        textToSpeech.setPitch(pitch);
        textToSpeech.setSpeechRate(speed);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops any utterance still queued, so rapid pauses do not stack up
            // speech.
            textToSpeech.speak(colorNameToSpeak, TextToSpeech.QUEUE_FLUSH, speechParams, null);
        } else {
            textToSpeech.speak(colorNameToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Switches camera with no coin check, for premium or basic users. The old camera is released,
     * the controller's facing is set, the preview is reopened and the icons are updated.
     */
    public final void switchCamera() {
        if (useFrontCamera) {
            if (cameraController.camera != null) {
                cameraController.releaseCamera();
            }
            cameraController.useFrontCamera = false;
            cameraController.openPreview();

            switchCameraIcon.setImageResource(R.drawable.icon_back_camera);
            flashIcon.setImageResource(R.drawable.ic_flash_on);

            useFrontCamera = false;
        } else {
            if (cameraController.camera != null) {
                cameraController.releaseCamera();
            }
            cameraController.useFrontCamera = true;
            cameraController.openPreview();

            switchCameraIcon.setImageResource(R.drawable.icon_front_camera);
            flashIcon.setImageResource(R.drawable.ic_flash_off);

            useFrontCamera = true;
        }

        // Zoom progress is reset after every switch, because the new camera starts unzoomed.
        zoomSeekBar.setProgress(0);
    }

    /**
     * Loads the interstitial again; CallbackRegistrar(2) stores it in interstitialAd.
     */
    public final void loadAd() {
        InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(), new CallbackRegistrar(2, this));
    }

    /**
     * Called by the controller after each pushed frame: while playing, the colour under the
     * pointer is shown live.
     */
    @Override
    public final void updateFrame() {
        // A zero width means the pointer layout has not been measured yet, so the mapping below
        // would divide by zero.
        if (!paused && focusCircle.getWidth() > 0) {
            sampleColorAtTouch();
        }
    }

    public final void sampleColorAtTouch() {

        // w and h are the focus circle's size, used as the view space that touchX and touchY are
        // measured in.
        int w = focusCircle.getWidth();
        int h = focusCircle.getHeight();

        // The touch point is mapped from view space into frame space, with x mirrored. For
        // example, a view 1000 px wide touched at 250 with a 480 px tall frame gives the row x =
        // (1000 - 250) / 1000 * 480 = 360.
        int x = (int) ((w - touchX) * 1.0 / w * frameHeight);
        int y = 0;
        // y is mirrored only for the front camera. The back camera maps it directly, so a touch at
        // 300 in a 600 px tall view with a 640 px wide frame gives the column y = 320.
        if (cameraController.useFrontCamera) {
            y = (int) ((h - touchY) * 1.0 / h * frameWidth);
        } else {
            y = (int) ((touchY) * 1.0 / h * frameWidth);
        }
        // A touch near a view edge can map closer than 5 to a frame edge; the block is kept inside.
        x = Math.max(5, Math.min(x, frameHeight - 5));
        y = Math.max(5, Math.min(y, frameWidth - 5));

        // Average the 10x10 block of frame pixels around the touch point
        int r = 0, g = 0, b = 0;
        // Ten rows by ten columns gives 100 pixels, which is why each sum is divided by 100 below.
        // Each sum stays at or below 25,500, well within int range.
        for (int i = x - 5; i < x + 5; i++) {
            for (int j = y - 5; j < y + 5; j++) {
                // Pixels are laid out row by row, frameWidth per row, so the index is i *
                // frameWidth + j with i the row and j the column. The buffer layout and this
                // formula must change together.
                int pos = i * frameWidth + j;
                r += Color.red(pixels[pos]);
                g += Color.green(pixels[pos]);
                b += Color.blue(pixels[pos]);
            }
        }

        int rgb[] = new int[3];
        // For example, if all 100 pixels have red 200, r sums to 20,000 and the average red is
        // 200. Truncation drops fractions, so a sum of 19,999 gives 199.
        int color = Color.rgb((int) (r * 1.0 / 100), (int) (g * 1.0 / 100), (int) (b * 1.0 / 100));
        rgb[0] = Color.red(color);
        rgb[1] = Color.green(color);
        rgb[2] = Color.blue(color);

        // The circle is moved to the pointer and filled with the averaged colour so the user sees
        // what was sampled.
        focusCircle.centerX = (int) touchX;
        focusCircle.centerY = (int) touchY;
        focusCircle.color = color;
        focusCircle.centerPaint.setColor(color);
        focusCircle.invalidate();


        // The name label, its background and the dialogs use the hex from nearestHex. The detected
        // label and its background use the averaged colour and its own hex.
        detectedColor = TextHelper.nearestHex(rgb);
        final String hexDetectedCode = detectedColor.toUpperCase();

        pickedColor = TextHelper.toHex(rgb);
        final String shortHexDetectedCode = pickedColor.toUpperCase();

        // String concatenation turns a null name into the text "null" rather than throwing.
        String colorName = "" + textHelper.colorNameOf(detectedColor);

        boolean needDarkText = textHelper.isLightColor(rgb);


        // The detected area shows the averaged colour, and the name area shows the nearest-colour
        // hex parsed back into a colour.
        detectedBackground.setBackgroundColor(color);
        detectedLabel.setText(getString(R.string.str_color_detected));
        detectedCodeText.setText(shortHexDetectedCode);


        nameBackground.setBackgroundColor(Color.parseColor(detectedColor));

        // Layout variants tagged "layoutCode" or "layout-small" show the hex in the name area;
        // others show the colour name.
        if (nameCodeText.getTag().equals("layoutCode") || nameCodeText.getTag().equals("layout-small")) {
            nameCodeText.setText(hexDetectedCode);
        } else {
            nameCodeText.setText(colorName);
        }
        // Text is black when isLightColor returns true and white otherwise. The same rule is
        // applied to both code labels so they always match.
        nameCodeText.setTextColor(needDarkText ? Color.BLACK : Color.WHITE);
        detectedCodeText.setTextColor(needDarkText ? Color.BLACK : Color.WHITE);

        if (!nameText.getTag().equals("layoutName") && !nameCodeText.getTag().equals("layout-small")) {
        }
        // nameText always receives the name, whatever the tags say, and speakColorName reads it
        // from there.
        nameText.setText(colorName);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any touch shows the circle, including touches with more than one finger.
        focusCircle.setVisibility(View.VISIBLE);

        int count = event.getPointerCount();

        // Only single-finger touches move the pointer and consume the event. Multi-finger events
        // return false and leave the pointer where it was.
        if (count == 1) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The point is shifted up by circleSpace so the circle is drawn above the finger
            // rather than under it.
            y -= circleSpace;

            // x is clamped to [10, width - 10]. A y below 10 becomes 5, not 10, while a y above
            // height - 10 becomes height - 10. For example, a raw y of 30 with circleSpace 40
            // becomes -10 and then 5.
            if (x < 10) {
                x = 10;
            } else if (x > v.getWidth() - 10) {
                x = v.getWidth() - 10;
            }

            if (y < 10) {
                y = 5;
            } else if (y > v.getHeight() - 10) {
                y = v.getHeight() - 10;
            }

            touchX = x;
            touchY = y;

            // While paused, no frame triggers a sample, so the colour is read at once. While
            // playing, the next updateFrame picks up the new point.
            if (paused) {
                sampleColorAtTouch();
            }

            return true;
        }

        return false;
    }

    /**
     * Free zoom toggle for premium or basic users; no coins are checked or spent.
     */
    public final void toggleZoom() {
        if (zoomEnabled) {
            zoomIcon.setImageResource(R.drawable.icon_zoom_off);
            zoomableLayout.setVisibility(View.GONE);

            zoomEnabled = false;
        } else {
            zoomIcon.setImageResource(R.drawable.icon_zoom_on);
            zoomableLayout.setVisibility(View.VISIBLE);

            zoomEnabled = true;
        }
    }
}
