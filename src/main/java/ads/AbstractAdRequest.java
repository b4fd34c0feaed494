package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Base of the app's interstitial load callbacks.
 */
public abstract class AbstractAdRequest extends InterstitialAdLoadCallback {

  public AbstractAdRequest() {
    super();
  }
}
