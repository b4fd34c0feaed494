package camera;

/**
 * The screen CameraPreviewController pushes frames to: after setting its pixels, frameWidth and
 * frameHeight it calls updateFrame.
 */
public interface CameraHost {
    /**
     * Called after the frame fields are set, so it may read them.
     */
    void updateFrame();
}
