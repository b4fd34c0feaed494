/*
 * Handles the TextToSpeech initialization callback for six host types chosen by kind. These are
 * CameraActivity, FinderActivity, ImagePickerActivity, MaterialDetailsActivity and PickerActivity
 * for 0 to 4, and DetectorFragment otherwise. On SUCCESS it sets the host engine's language to
 * English and logs an error when the result is LANG_MISSING_DATA or LANG_NOT_SUPPORTED. Any other
 * status only logs an initialization failure.
 */
package app.camera.listeners;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import java.util.Locale;

import ui.colors.listeners.DetectorFragment;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    /**
     * kind must match the host's type, or the cast throws ClassCastException when the engine
     * reports back.
     */
    public final int kind;
    /**
     * The host's engine field, textToSpeech or tts for ImagePickerActivity, must already be
     * assigned when onInit runs, because every success path reads it.
     */
    public final Object host;

    public TtsInitListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * status is compared only with SUCCESS, so every other value, ERROR included, takes the
     * failure log.
     */
    @Override
    public void onInit(int status) {
        switch (kind) {
            case 0: {
                if (status == TextToSpeech.SUCCESS) {
                    // Only the two failure codes are treated as errors, so results such as
                    // LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE count as usable.
                    int result = ((CameraActivity) host).textToSpeech.setLanguage(Locale.ENGLISH);
                    // For hosts 0, 2 and 4, the control that speaks the name is enabled only when
                    // English is usable. If initialization or the language fails, it is left in
                    // whatever state it already had.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                    else
                        ((CameraActivity) host).playPauseButton.setEnabled(true);
                } else Log.e("TTS", "Initialization failed");
                break;
            }
            case 1: {
                if (status == TextToSpeech.SUCCESS) {
                    int result = ((FinderActivity) host).textToSpeech.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                } else Log.e("TTS", "Initialization failed");
                break;
            }
            case 2: {
                if (status == TextToSpeech.SUCCESS) {
                    // This host names its engine field tts rather than textToSpeech.
                    int result = ((ImagePickerActivity) host).tts.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                    else ((ImagePickerActivity) host).viewColorNameLayout.setEnabled(true);
                } else Log.e("TTS", "Initialization failed");
                break;
            }
            case 3: {
                if (status == TextToSpeech.SUCCESS) {
                    int result = ((MaterialDetailsActivity) host).textToSpeech.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                } else Log.e("TTS", "Initialization failed");
                break;
            }
            case 4: {
                if (status == TextToSpeech.SUCCESS) {
                    int result = ((PickerActivity) host).textToSpeech.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                    else ((PickerActivity) host).viewColorNameLayout.setEnabled(true);
                } else Log.e("TTS", "Initialization failed");
                break;
            }
            default: {
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is read from the fragment's own textToSpeech field, not from its
                    // activity.
                    int result = ((DetectorFragment) host).textToSpeech.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        android.util.Log.e("TTS", "Language not supported");
                } else Log.e("TTS", "Initialization failed");
                break;
            }
        }
    }
}
