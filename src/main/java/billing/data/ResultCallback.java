/*
 * A callback with one method, which is handed an OffloadResult.
 */
package billing.data;

import audio.offload.OffloadResult;

public interface ResultCallback {
    void onResult(OffloadResult offloadResult);
}
