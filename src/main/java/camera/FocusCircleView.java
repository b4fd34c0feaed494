/*
 * Draws three stroked concentric circles at the view's center. The radii and stroke widths are
 * read once from dimension resources in the constructor. The color field is stored and returned
 * but is never applied to any paint.
 */
package camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.milera.colordetector.R;

/**
 * Draws three concentric focus circles around the view's center.
 */
public final class FocusCircleView extends View {
    public Paint centerPaint, middlePaint, outerPaint;
    public int centerCircleWidth, centerRadius, middleRadius, outerRadius;
    public int color, centerX, centerY, innerCircleWidth;

    public FocusCircleView(Context context) {
        super(context);
        Resources r = context.getResources();

        outerRadius = r.getDimensionPixelOffset(R.dimen.out_circle_radius);
        innerCircleWidth = r.getDimensionPixelOffset(R.dimen.out_and_in_circle_width);
        // Example: outer radius 40 and width 4 give 36. Strokes straddle their radius, so the
        // bands cover 34..38 and 38..42 and touch without overlapping.
        middleRadius = outerRadius - innerCircleWidth;
        centerRadius = r.getDimensionPixelOffset(R.dimen.center_circle_radius);
        centerCircleWidth = r.getDimensionPixelOffset(R.dimen.center_circle_width);

        centerPaint = new Paint();
        centerPaint.setColor(Color.BLACK);
        // setColor also sets alpha, so this must come after it; 0x50 is 80 of 255.
        centerPaint.setAlpha(0x50);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setStrokeWidth(centerCircleWidth);

        // No color is set, so this paint keeps Paint's default opaque black.
        middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(innerCircleWidth);

        outerPaint = new Paint();
        outerPaint.setColor(Color.BLACK);
        outerPaint.setAlpha(0x5a);
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(innerCircleWidth);

    }

    public void setColor(int c) {
        color = c;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center is computed once and then reused. A view measured at 200x300 gets (100, 150).
        // A later resize does not move it, unless a coordinate is still 0 because the view had no
        // size yet.
        if (centerX == 0 || centerY == 0) {
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
        }

        // center circle
        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);
        // middle circle
        canvas.drawCircle(centerX, centerY, middleRadius, middlePaint);
        // outer circle
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
    }

}
