/*
 * Draws a picker marker of three concentric circles at (centerX, centerY): a translucent black
 * outer ring, an inner ring and a small translucent black center ring. Callers position it through
 * setCenterX/setCenterY and reveal it with setIsClear(false). Every touch forces a redraw, so the
 * marker follows whatever center was last set.
 */
package com.milera.colordetector.allcontent.image.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.milera.colordetector.R;

public class PickerView extends View {
    public int outCircleRadius, inCircleRadius;
    public int centerX, centerY, color;
    public int centerCircleRadius, centerCircleWidth;
    public int outAndInCircleWidth;
    public Paint outerPaint, ringPaint, centerPaint;
    /**
     * Starts true, so nothing is drawn until a caller clears this flag.
     */
    public boolean isClear = true;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resource = context.getResources();
        outCircleRadius = resource.getDimensionPixelOffset(R.dimen.out_circle_radius);
        outAndInCircleWidth = resource.getDimensionPixelOffset(R.dimen.out_and_in_circle_width);
        // The inner radius sits one stroke width inside the outer one, so the two strokes meet
        // edge to edge; with outer 40 px and width 8 px, the outer stroke covers 36–44 px and the
        // inner covers 28–36 px.
        inCircleRadius = outCircleRadius - outAndInCircleWidth;
        centerCircleRadius = resource.getDimensionPixelOffset(R.dimen.center_circle_radius);
        centerCircleWidth = resource.getDimensionPixelOffset(R.dimen.center_circle_width);

        outerPaint = new Paint();
        outerPaint.setColor(Color.BLACK);
        // Alpha 70 of 255 keeps the black outer ring see-through over the image.
        outerPaint.setAlpha(70);
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(outAndInCircleWidth);

        ringPaint = new Paint();

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(outAndInCircleWidth);

        centerPaint = new Paint();
        centerPaint.setColor(Color.BLACK);
        centerPaint.setAlpha(90);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setStrokeWidth(centerCircleWidth);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Invalidating on every touch repaints with the current center fields; the event is still
        // handed to View's default handling.
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setIsClear(boolean _isClear) {
        isClear = _isClear;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterX(int _centerX) {
        centerX = _centerX;
    }

    public void setCenterY(int _centerY) {
        centerY = _centerY;
    }

    public void setColor(int _centerColor) {
        color = _centerColor;
    }

    public int getColor() {
        return color;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);

        //draw circles
        if (!isClear) {
            c.drawCircle(centerX, centerY, outCircleRadius, outerPaint);
            c.drawCircle(centerX, centerY, inCircleRadius, ringPaint);
            c.drawCircle(centerX, centerY, centerCircleRadius, centerPaint);
        }

    }
}
