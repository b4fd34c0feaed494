package camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.milera.colordetector.allcontent.camera.CameraActivity;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera, picks a preview size and converts each NV21 preview frame to ARGB pixels for
 * CameraActivity. The context must be a CameraHost, or the constructor throws
 * ClassCastException. onPreviewFrame further requires it to be a CameraActivity.
 */
public final class CameraPreviewController implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public final Context context;

    public Camera camera;
    public Camera.Parameters cameraParameters;
    public CameraSurfaceView preview;

    public final FrameLayout container;

    // needed for parsing
    public byte[] previewBuffer;
    public int [] previewPixels;
    public Camera.Size previewSize;

    public final CameraHost activity;

    public boolean useFrontCamera = false;
    public boolean paused = false;
    public boolean torchEnabled = false;

    public CameraPreviewController(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
        this.activity = (CameraHost) context;
    }

    public void openPreview() {
        //Create an instance of Camera
        try {
            // openCamera may update useFrontCamera if the requested camera is not present.
            camera = openCamera(useFrontCamera);

            if (camera != null) {
                // Create our Preview view and set it as the content of our activity.
                preview = new CameraSurfaceView(context);
                ViewGroup container = this.container;
                // Only one preview view is kept in the container.
                container.removeAllViews();
                container.addView(preview);
                preview.getHolder().addCallback(this);
            }
        } catch (Exception e) {

            Log.e("camera error", "could not open camera");
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /** A safe way to get an instance of the Camera object. */
    public Camera openCamera(boolean frontCamera) {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }

        Camera c = null;
        try {
            if (frontCamera) {
                // The front camera is taken to be index 1. With a single camera, index 0 is used
                // and useFrontCamera is reset to false.
                if (Camera.getNumberOfCameras() > 1) {
                    c = Camera.open(1);
                    useFrontCamera = true;
                } else if (Camera.getNumberOfCameras() > 0) {
                    c = Camera.open(0);
                    useFrontCamera = false;
                }
            } else {
                if (Camera.getNumberOfCameras() > 0) {
                    c = Camera.open(0);
                    useFrontCamera = false;
                }
            }

            // A fixed 90 degree rotation assumes a portrait display.
            if (c != null) c.setDisplayOrientation(90);

        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Pausing reads cameraParameters and camera without null checks. It requires surfaceChanged to
     * have run and the camera to still be open.
     */
    public void setPaused(boolean p) {
        paused = p;
        if (p) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
        } else if (camera != null) {
            camera.setPreviewCallbackWithBuffer(this);
            // The torch is turned off when paused and is restored only if torchEnabled is set.
            if (torchEnabled) cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParameters);
            camera.startPreview();
        }
    }

    /**
     * Only one buffer is used. The next frame arrives only after this buffer is queued again.
     */
    public void queueBuffer() {
        if (camera != null) camera.addCallbackBuffer(previewBuffer);
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        final int w = previewSize.width;
        final int h = previewSize.height;

        final int frameSize = w*h;
        final int [] rgb = previewPixels;
        int yp = 0;

        for (int j = 0; j < h; j++) { // for each row
            // NV21 stores a w*h Y plane followed by interleaved V,U pairs. Each pair serves a 2x2
            // block, so rows j and j+1 share one chroma row at frameSize + (j>>1)*w.
            int R, G, B, Y, U = 0, V = 0, uvp = frameSize + (j>>1)*w;
            for (int i = 0; i < w; i++) { // for each column
                Y = (0xff & ((int) data[yp])) - 16;
                if (Y < 0)
                    Y = 0;
                // A new V,U pair is read on even columns only. Odd columns reuse the previous
                // pair.
                if ((i & 1) == 0) {
                    V = (0xff & (data[uvp++])) - 128;
                    U = (0xff & (data[uvp++])) - 128;
                }
                // YUV to RGB in fixed point
                int y1192 = 1192 * Y;
                R = (y1192 + 1634 * V);
                G = (y1192 - 833 * V - 400 * U);
                B = (y1192 + 2066 * U);
                // Clipping RGB values to be inside boundaries [ 0 , kRGBMask ]
                R = R < 0 ? 0 : R > kRGBMask ? kRGBMask : R;
                G = G < 0 ? 0 : G  > kRGBMask ? kRGBMask : G;
                B = B < 0 ? 0 : B > kRGBMask ? kRGBMask : B;
                // Shifts take bits 10 to 17 of each channel into 8 bits. For example, Y=235 and
                // U=V=128 give R=G=B=1192*219=261048, and 261048>>10=254.
                rgb[yp++] = 0xff000000 | ((R << 6) & 0xff0000) | ((G >> 2) & 0xff00) | ((B >> 10) & 0xff);
            }
        }
        int [] currentRgb = previewPixels;
        int [] data_rgb = currentRgb;
        final int width = previewSize.width;
        final int height = previewSize.height;

        CameraActivity act = (CameraActivity) this.activity;

        if (data_rgb != null) {
            act.pixels = data_rgb;
            act.frameWidth = width;
            act.frameHeight = height;

            act.updateFrame();

            if (act.paused) {
                Log.e("BAD THINGS", "paused, but in the camera preview anyway!");
            } else {
                // The buffer is requeued only while not paused. Otherwise frames stop until
                // queueBuffer is called.
                act.cameraController.queueBuffer();
            }
        }

    }
    /**
     * Equals 2^18-1, the 8-bit maximum at a scale of 1024.
     */
    private static final int kRGBMask = 262143; // Upper bound of the fixed-point RGB values before scaling to 8 bits


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (camera != null) {
            cameraParameters = camera.getParameters();
            List<String> focusModes = cameraParameters.getSupportedFocusModes();

            if (focusModes != null) {

                // Focus modes are tried in order: continuous picture, continuous video, then auto.
                // If none is supported, the default mode is kept.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    // Autofocus mode is on
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    // Autofocus mode is on
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    // Autofocus mode is on
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                }

            }

            // Now that the size of the surface is known, pick the largest supported preview
            // size that fits the surface in either orientation.
            int width = preview.getWidth();
            int height = preview.getHeight();

            List<Camera.Size> sizes = cameraParameters.getSupportedPreviewSizes();
            Camera.Size bestFit = null;

            for (int i=0; i<sizes.size(); i++) {
                Camera.Size option = sizes.get(i);
                // Either orientation is accepted because the display is rotated 90 degrees. Among
                // the sizes that fit, the one with the largest area wins.
                if ((option.width <= width && option.height <= height) ||
                        (option.height <= width && option.width <= height)) {
                    if (bestFit == null ||
                            (option.width * option.height > bestFit.width * bestFit.height))
                        bestFit = option;
                }
            }

            if (bestFit != null) {
                previewSize = bestFit;
            } else {
                // If no size fits, the first supported size is used.
                previewSize = sizes.get(0);
            }

            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

            final int pixelCount = previewSize.width * previewSize.height;

            previewPixels = new int[pixelCount];
            camera.setParameters(cameraParameters);
            camera.setPreviewCallbackWithBuffer(this);
            // For NV21 at 12 bits per pixel, 640x480 gives 307200*12/8 = 460800 bytes.
            previewBuffer = new byte[ImageFormat.getBitsPerPixel(cameraParameters.getPreviewFormat()) * pixelCount / 8];
            // The buffer must be queued before startPreview, or no frames are delivered.
            queueBuffer();

            // Important: Call startPreview() to start updating the preview
            // surface.
            if (!paused) {
                camera.startPreview();
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            // If openCamera returns null, camera.setDisplayOrientation below throws
            // NullPointerException. That exception is not an IOException, so the catch does not
            // handle it.
            // The camera that openPreview opened is kept rather than opened a second time.
            if (camera == null) camera = openCamera(useFrontCamera);
        } catch (Exception e) {
            Log.e("camera error", "could not open camera");
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If attaching to the surface fails, the camera is released and left null.
            // surfaceChanged then does nothing.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
