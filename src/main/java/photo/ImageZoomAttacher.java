package photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom and pan for an ImageView. The image is drawn with baseMatrix (the drawable fitted and
 * centred in the view) followed by zoomMatrix (the user's zoom and pan), and is kept inside the view.
 */
public class ImageZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Limits apply to zoomMatrix alone: 1 is the fitted image, so zooming out past the fit is
     * impossible.
     */
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    public final ImageView imageView;
    public boolean zoomEnabled = true;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    /**
     * Reused by getDrawMatrix; every caller gets this same object, overwritten on the next call.
     */
    public final Matrix drawMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Pan reference: the average finger position and finger count at the previous event.
     */
    public float lastX, lastY;
    public int lastPointerCount;

    public ImageZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        // A view holds one touch listener, so this replaces any set before.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the result lands exactly on the limit; at scale 2.5 a
                // factor of 1.4 becomes 3 / 2.5 = 1.2.
                if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the gesture's focus keeps the point under the fingers fixed.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Bounds are corrected after scaling and before drawing, so zooming out near an
                // edge leaves no gap.
                checkBounds();
                applyImageMatrix(getDrawMatrix());
                return true;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Length of the x column: with only scale and translation this equals the x scale, and it
        // stays correct under rotation.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * Fits the drawable into the view, centred, and drops any zoom. Does nothing before the view
     * has a size.
     */
    public void updateBaseMatrix(Drawable drawable) {
        // Padding is excluded because ImageView applies the image matrix inside the padding.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        RectF drawableRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(drawableRect, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        // Any zoom is dropped because it was measured against the previous size or drawable.
        zoomMatrix.reset();
        applyImageMatrix(getDrawMatrix());
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies zoom after the fit, so zoom and pan work in view coordinates, where
        // touch points are.
        drawMatrix.postConcat(zoomMatrix);
        return drawMatrix;
    }

    public void applyImageMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    /**
     * Moves zoomMatrix so the image is centred on an axis where it is smaller than the view and
     * leaves no gap at the edges where it is larger. Returns false when there is no image.
     */
    public boolean checkBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // The drawable's bounds mapped through the full matrix give its on-screen rectangle.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // The correction goes into zoomMatrix, so baseMatrix stays the plain fit.
        zoomMatrix.postTranslate(boundsShift(rect.left, rect.right, viewWidth), boundsShift(rect.top, rect.bottom, viewHeight));
        return true;
    }

    /**
     * Shift for one axis. View 1000 and image from 100 to 700: (1000 - 600) / 2 - 100 = 100,
     * centring it at 200-800. Image from 50 to 1550: -50 pulls the gap closed.
     */
    private static float boundsShift(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the view when zoom is off or there is no image.
        if (!zoomEnabled || imageView.getDrawable() == null) {
            return false;
        }
        // The detector sees every event, including those that only pan.
        scaleDetector.onTouchEvent(event);

        // Panning follows the average of the fingers still down; a change in their number only
        // moves the reference point, so the image does not jump.
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event; skipping it makes the
        // average the one the next MOVE will report.
        int skipped = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float x = 0, y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipped) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // Guards the division below.
        if (count == 0) {
            return true;
        }
        x /= count;
        y /= count;

        // Pans only when the finger count is unchanged and no pinch is running, so adding or
        // lifting a finger never jumps the image.
        if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(x - lastX, y - lastY);
            checkBounds();
            applyImageMatrix(getDrawMatrix());
        }
        lastX = x;
        lastY = y;
        // Zero after UP or CANCEL, so no MOVE pans until a new gesture has set a fresh reference.
        lastPointerCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : count;
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits; a move that keeps the size keeps the user's zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }
}
