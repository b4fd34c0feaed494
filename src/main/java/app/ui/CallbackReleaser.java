/*
 * Clears a screen's stored full-screen ad once it is dismissed or fails to show, so the screen no
 * longer holds an ad that was already used. The kind sets the screen type and how the target is
 * reached: kind 1 holds the store screen directly, and every other kind holds a CallbackRegistrar
 * whose own target is the screen. Only the store screen loads a replacement, and only after a
 * dismissal.
 */
package app.ui;

import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.about.AboutActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import ui.colors.listeners.DetectorFragment;

public final class CallbackReleaser extends FullScreenContentCallback {
    public final int kind;
    /**
     * For kind 1 a StoreActivity; otherwise a CallbackRegistrar whose target matches the kind: 0
     * settings, 2 about, 3 camera, 4 image picker, any other the detector fragment.
     */
    public final Object target;

    public CallbackReleaser(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ((SettingsActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 1:
                StoreActivity storeActivity = (StoreActivity) this.target;
                // Cleared before reloadAd is called, so the screen holds no ad while the reload
                // runs.
                storeActivity.fullScreenAd = null;
                storeActivity.reloadAd();
                return;
            case 2:
                ((AboutActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 3:
                ((CameraActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 4:
                ((ImagePickerActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            default:
                ((DetectorFragment) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                ((SettingsActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 1:
                ((StoreActivity) this.target).fullScreenAd = null;
                return;
            case 2:
                ((AboutActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 3:
                ((CameraActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            case 4:
                ((ImagePickerActivity) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
            default:
                ((DetectorFragment) ((CallbackRegistrar) this.target).target).interstitialAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
