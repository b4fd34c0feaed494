// Stands in for the Mobile Ads SDK's remote video-controller interface (IVideoController).
package adclient;

import android.os.RemoteException;

public interface VideoControllerBinder {
    void setLifecycleCallbacks(VideoCallbacksWrapper callbacks) throws RemoteException;
}
