/*
 * A SurfaceView that registers itself as its own holder callback and marks its holder as
 * push-buffered. Every callback and setCamera are empty, so other callbacks on the same holder
 * must do any camera setup.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public CameraSurfaceView(Context context) {
        super(context);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {

    }

    /**
     * Ignores its argument; the view keeps no camera reference.
     */
    public void setCamera(Camera c) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
