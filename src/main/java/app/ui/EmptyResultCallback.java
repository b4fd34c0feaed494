package app.ui;

import audio.offload.OffloadCallback;
import audio.offload.OffloadResult;

/**
 * Accepts any result and ignores it; the int argument is unused.
 */
public final class EmptyResultCallback extends OffloadCallback {
    public EmptyResultCallback(int i) {
    }

    @Override // audio.offload.OffloadCallback
    public final void onResult(OffloadResult offloadResult) {
    }
}
