package photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps its own image matrix, so ImageZoomAttacher leaves its scale type alone.
 */
public class ZoomableImageView extends ImageView {

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix given to setImageMatrix; other scale types
        // compute their own.
        setScaleType(ScaleType.MATRIX);
    }
}
