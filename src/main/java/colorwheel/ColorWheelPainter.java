/*
 * Keeps one reusable path and a set of paints and colors for drawing a color wheel, plus static
 * color and stop arrays for gradients. A single base color is turned into three alpha variants,
 * and only the fill variant is pushed into a paint.
 */
package colorwheel;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ColorWheelPainter {

    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint ringPaint;
    public final Paint ringHighlightPaint;
    public int fillColor;
    public int strokeColor;
    public int outlineColor;

    public ColorWheelPainter() {
        // Runs before ringPaint is assigned, which works because setBaseColor touches only
        // fillPaint, and fillPaint is created by its field initializer.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        ringPaint = new Paint(Paint.DITHER_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor takes ringPaint's settings as they are now, with the dither
        // flag and FILL style, so later changes to ringPaint do not reach the highlight paint.
        ringHighlightPaint = new Paint(ringPaint);
    }


    public final void setBaseColor(final int baseColor) {
        // Keeps the RGB of baseColor but replaces its alpha: 0x44 is 68 of 255 for the fill, 0x14
        // is 20 for the stroke, and 0x00 makes the outline fully transparent.
        fillColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        strokeColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
        outlineColor = ColorUtils.setAlphaComponent(baseColor, 0x00);
        fillPaint.setColor(fillColor);
    }

    public static final int[] triColors = new int[3];

    public static final float[] triStops = {0, 0.5F, 1F};

    public static final int[] quadColors = new int[4];

    /**
     * The first two stops are both 0, so the first two of the four colors meet at the very start
     * of the gradient.
     */
    public static final float[] quadStops = {0, 0, 0.5F, 1F};
}
