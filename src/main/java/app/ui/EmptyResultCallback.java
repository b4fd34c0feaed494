/*
 * Ad listener that drops its constructor argument and ignores load failures; other callbacks keep
 * AdListener's defaults.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyResultCallback extends AdListener {
    public EmptyResultCallback(int i) {
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
