/*
 * Turns seek bar moves in CameraActivity into either a percent label or a camera zoom setting.
 * Zoom is read and written through the cameraParameters held by the activity's cameraController
 * and then pushed to its camera.
 */
package app.camera.listeners;

import android.util.Log;
import android.widget.SeekBar;

import com.milera.colordetector.allcontent.camera.CameraActivity;

import camera.CameraPreviewController;

/**
 * kind 0 writes progress into pitchValueText and kind 1 into speedValueText. Any other kind
 * drives camera zoom through cameraController.
 */
public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CameraActivity activity;
    public final int kind;

    public ZoomSeekListener(CameraActivity activity, int kind) {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                // The null check lets the bar fire before the readout exists. A progress of 40
                // shows "40%".
                if (activity.pitchValueText != null) {
                    String label_zoompecent = Integer.toString(progress) + "%";
                    activity.pitchValueText.setText(label_zoompecent);
                }
                break;
            }
            case 1: {
                if (activity.speedValueText != null) {
                    String label_zoompecent = Integer.toString(progress) + "%";
                    activity.speedValueText.setText(label_zoompecent);
                }
                break;
            }
            default: {
                CameraPreviewController controller = activity.cameraController;
                try {
                    // progress is used as the zoom index without scaling. With a getMaxZoom of 30,
                    // a progress of 12 sets zoom 12, and any progress from 30 to 100 takes the
                    // first branch.
                    if (controller.cameraParameters.isZoomSupported()) {
                        int maxZoom = controller.cameraParameters.getMaxZoom();
                        int minZoom = 0;
                        // progress at or past an end snaps the bar there and applies that zoom
                        if (progress >= maxZoom) {
                            // The bar is moved to 100, not to maxZoom. setProgress may call back
                            // into this method, and when maxZoom is at most 100 that call lands
                            // here again with the same zoom.
                            seekBar.setProgress(100);
                            controller.cameraParameters.setZoom(maxZoom);
                            controller.camera.setParameters(controller.cameraParameters);
                        } else if (progress <= minZoom) {
                            // A progress of 0 or below sets zoom 0, the unzoomed end.
                            seekBar.setProgress(0);
                            controller.cameraParameters.setZoom(minZoom);
                            controller.camera.setParameters(controller.cameraParameters);
                        } else {
                            controller.cameraParameters.setZoom(progress);
                            controller.camera.setParameters(controller.cameraParameters);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a null controller or camera or a failing
                    // setParameters, is logged and dropped, and the bar keeps its position.
                    Log.e("ContentValues", "zoom not supported");
                }
                break;
            }
        }
    }

    /**
     * Touch start and stop are ignored, so zoom follows every progress step rather than waiting
     * for release.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
