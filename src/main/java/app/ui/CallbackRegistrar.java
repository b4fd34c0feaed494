/*
 * Receives an interstitial ad load result for one of five screens and keeps the ad in that
 * screen's interstitialAd field, or clears the field when loading fails. Kind 0 targets settings,
 * 1 about, 2 camera, 3 image picker and any other kind the detector fragment. A loaded ad also
 * gets a CallbackReleaser, built around this registrar, that clears the field again once the ad
 * closes or cannot be shown.
 */
package app.ui;

import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.allcontent.about.AboutActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AbstractAdRequest;
import ui.colors.listeners.DetectorFragment;

public final class CallbackRegistrar extends AbstractAdRequest {
    public final int kind;
    /**
     * Must be an instance of the type the kind selects, or the first callback fails with
     * ClassCastException.
     */
    public final Object target;

    public CallbackRegistrar(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Releaser kinds differ because releaser kind 1 is the store screen: registrar kind 0 maps to
     * 0, 1 to 2, 2 to 3, 3 to 4 and any other to 5. The releaser gets this registrar, not the
     * screen, and reaches the screen through its target.
     */
    public final void register(InterstitialAd subscription) {
        switch (this.kind) {
            case 0:
                ((SettingsActivity) this.target).interstitialAd = subscription;
                subscription.setFullScreenContentCallback(new CallbackReleaser(0, this));
                return;
            case 1:
                ((AboutActivity) this.target).interstitialAd = subscription;
                subscription.setFullScreenContentCallback(new CallbackReleaser(2, this));
                return;
            case 2:
                ((CameraActivity) this.target).interstitialAd = subscription;
                subscription.setFullScreenContentCallback(new CallbackReleaser(3, this));
                return;
            case 3:
                ((ImagePickerActivity) this.target).interstitialAd = subscription;
                subscription.setFullScreenContentCallback(new CallbackReleaser(4, this));
                return;
            default:
                ((DetectorFragment) this.target).interstitialAd = subscription;
                subscription.setFullScreenContentCallback(new CallbackReleaser(5, this));
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves null in the field, so no ad from an earlier load stays there.
        switch (this.kind) {
            case 0:
                ((SettingsActivity) this.target).interstitialAd = null;
                return;
            case 1:
                ((AboutActivity) this.target).interstitialAd = null;
                return;
            case 2:
                ((CameraActivity) this.target).interstitialAd = null;
                return;
            case 3:
                ((ImagePickerActivity) this.target).interstitialAd = null;
                return;
            default:
                ((DetectorFragment) this.target).interstitialAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd ad) {
        // Every kind takes the same path; register does the per-screen work.
        switch (this.kind) {
            case 0:
                register(ad);
                return;
            case 1:
                register(ad);
                return;
            case 2:
                register(ad);
                return;
            case 3:
                register(ad);
                return;
            default:
                register(ad);
                return;
        }
    }
}
