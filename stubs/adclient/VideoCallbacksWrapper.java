// Stands in for the Mobile Ads SDK's video-lifecycle callback binder that wraps a VideoLifecycleCallbacks.
package adclient;

import audio.offload.OffloadCallback;

public final class VideoCallbacksWrapper {
    public final OffloadCallback callback;

    public VideoCallbacksWrapper(OffloadCallback callback) {
        this.callback = callback;
    }
}
