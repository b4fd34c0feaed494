/*
 * Loads one ad for a fixed ad unit each time run executes: run asks AdManagerLoader for an
 * AdManager, sets its orientation and a load listener, then calls loadAd with a request built from
 * the config's AdRequestData. The constructor only stores its arguments, so the thread that runs
 * this Runnable does the work. Failures are logged and not thrown.
 */
package ads;

import audio.offload.AdRequestConfig;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.uc0;

import parcels.RequestParcels;

import adclient.AdRequestData;
import adclient.AdFormatSpec;
import adclient.AdManagerLoader;
import adclient.OrientationOption;
import adclient.AdManager;
import adclient.AdManagerFactory;
import adclient.ClientRegistry;

import adutil.AdLogger;

public final class AppOpenAdLoader implements Runnable {

    public final AdRequestConfig requestConfig;
    public final AbstractAdRequest loadCallback;
    public final String adUnitId;
    /**
     * Fixed at 1, so run always applies an orientation; only the value 3 would skip that step.
     */
    public final int orientation = 1;
    public final Context context;
    /**
     * The uc0 argument can be stored in an AbstractAdRequest field only because uc0 is a subclass
     * of it.
     */
    public AppOpenAdLoader(Context context,
                    String adUnitId,
                    AdRequestConfig requestConfig,
                    uc0 loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestConfig = requestConfig;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final String adUnitId = this.adUnitId;
        final AdRequestConfig requestConfig = this.requestConfig;
        final AbstractAdRequest loadCallback = this.loadCallback;
        try {
            AdRequestData requestData = requestConfig.requestData;
            jl adapterSource = new jl();
            try {
                AdFormatSpec format = AdFormatSpec.create();
                AdManagerFactory factory = ClientRegistry.instance.managerFactory;

                // create may return null; run then loads nothing and never calls the listener.
                AdManager aoa = (AdManager) new AdManagerLoader(factory, context, format, adUnitId, adapterSource).create(context, false);
                if (aoa != null) {
                    int i = orientation;
                    // With orientation 1 this test passes and OrientationOption(1) is set.
                    if (i != 3) {
                        aoa.setOrientation(new OrientationOption(i));
                    }
                    // Set before loadAd is called, so the listener is in place when the load
                    // starts.
                    aoa.setLoadListener(new cb(loadCallback, adUnitId));
                    aoa.loadAd(RequestParcels.fromRequest(context, requestData));
                }
            } catch (RemoteException e) {
                // A RemoteException from any remote call above is logged here and swallowed.
                AdLogger.log("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            // The inner catch handles only RemoteException, so an IllegalStateException from
            // anywhere in the body ends up here and is reported under "AppOpenAd.load".
            fo.a(context).b("AppOpenAd.load", e);
        }
    }}
