package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.milera.colordetector.AppOpenAds.MyApplication;
import com.milera.colordetector.R;

/**
 * Loads one app-open ad at a time and shows it when the app comes to the front, except on the
 * return from the gallery picker.
 */
public final class AppOpenAdManager {

    /** Told when the ad is closed, fails to show, or there is no ad to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    /**
     * At most one load runs and at most one ad is held, so a call while either is true returns at
     * once. Both callbacks clear isLoadingAd, so the next call can retry after a failed load.
     */
    public static void loadAd(final AppOpenAdManager manager, Activity activity) {
        if (manager.isLoadingAd || manager.appOpenAd != null) {
            return;
        }
        manager.isLoadingAd = true;
        AppOpenAd.load(activity, activity.getString(R.string.ad_unit_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        manager.appOpenAd = ad;
                        manager.isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        manager.isLoadingAd = false;
                    }
                });
    }

    public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
        // While an ad is on screen, a second call returns without telling its listener.
        if (isShowingAd) {
            return;
        }
        // Coming back from the gallery picker is not an app start: skip the ad this once.
        if (MyApplication.isSelectingFile) {
            MyApplication.isSelectingFile = false;
            listener.onShowAdComplete();
            return;
        }
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(this, activity);
            return;
        }
        // Both outcomes drop the ad, so each ad is shown at most once. Both then tell the listener
        // and start loading the next ad.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(AppOpenAdManager.this, activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(AppOpenAdManager.this, activity);
            }
        });
        // The flag is set before show, so a call made while the ad is showing returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
