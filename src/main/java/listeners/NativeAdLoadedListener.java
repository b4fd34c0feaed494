/*
 * Receives a native ad once loading finishes and shows it in the settings screen's ad card. If the
 * screen is already closing the ad is destroyed at once; otherwise the ad shown before is
 * destroyed, the new one is stored on the activity, its text and media are bound into a freshly
 * inflated ad layout, and that layout replaces whatever the card held.
 */
package listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;

/**
 * Puts a loaded native ad into the settings screen's ad card, replacing (and releasing) the one
 * shown before.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final SettingsActivity settingsActivity;

    public NativeAdLoadedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad can arrive after the screen is gone; it is then destroyed and never shown.
        if (settingsActivity.isDestroyed() || settingsActivity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // The old ad is destroyed before the field is overwritten, so only the current ad is kept
        // alive.
        if (settingsActivity.nativeAd != null) {
            settingsActivity.nativeAd.destroy();
        }
        settingsActivity.nativeAd = nativeAd;
        // Inflated with no parent; it takes the card's layout params when added below.
        NativeAdView nativeAdView = (NativeAdView) settingsActivity.getLayoutInflater().inflate(R.layout.layout_native_advanced, null);
        // The media, headline, body and call-to-action views are registered before setNativeAd so
        // the ad library knows which view shows each asset.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        // A missing body or call to action is hidden with INVISIBLE, so it still takes its space
        // and the layout does not shift.
        nativeAdView.getBodyView().setVisibility(nativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        nativeAdView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        nativeAdView.setNativeAd(nativeAd);
        // Removing the old views first leaves exactly one ad view in the card.
        settingsActivity.nativeAdCard.removeAllViews();
        settingsActivity.nativeAdCard.addView(nativeAdView);
    }
}
