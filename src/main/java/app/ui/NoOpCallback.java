package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Holds a target but ignores the ads initialisation result; the int argument is discarded.
 */
public final class NoOpCallback implements OnInitializationCompleteListener {
    public final Object target;

    public NoOpCallback(int i, Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
