/*
 * Draws a colour wheel and lets the user pick a colour by touch. onSizeChanged works out the
 * centre, radius and shadow width from the padded content box and builds the three shaders; onDraw
 * paints the shadow ring, the hue sweep and the white overlay, then a marker at the selected
 * colour. onTouchEvent turns the finger position back into hue and saturation and sends the result
 * through setColor, which stores it, redraws and optionally tells the listener. radius stays at or
 * below zero until the view has a usable size, and all three callbacks bail out in that case.
 */
package com.milera.colordetector.allcontent.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.picker.ColorChangedListener;
import colorwheel.ColorWheelPainter;

/**
 * Colour wheel: hue runs around the circle and saturation from the white centre to the rim.
 * Touching or dragging selects the colour under the finger and tells the listener.
 */
public class ColorPickerView extends View {

    /**
     * Holds the ring paint and edge colours used for the shadow ring around the wheel.
     */
    public final ColorWheelPainter painter = new ColorWheelPainter();
    public final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorChangedListener listener;
    public int color = getDefaultColor();
    public float centerX, centerY, radius, shadowWidth;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        this.listener = listener;
    }

    public int getDefaultColor() {
        return Color.RED;
    }

    public int getColor() {
        return color;
    }

    /** Selects color (made opaque); notify passes it on to the listener. */
    public void setColor(int color, boolean notify) {
        // ORing in 0xFF000000 forces alpha to 255, so 0x00FF0000 is stored as 0xFFFF0000; getColor
        // and the listener never see a translucent value.
        this.color = color | 0xFF000000;
        invalidate();
        if (notify && listener != null)
            listener.onColorChanged(this.color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Content size with padding removed; the wheel is centred in this box, not in the whole
        // view.
        int width = w - getPaddingLeft() - getPaddingRight(), height = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + width / 2f;
        centerY = getPaddingTop() + height / 2f;
        // The shadow is 1/30 of the shorter side and the wheel radius is what is left of half that
        // side; for a 300x300 box, shadowWidth is 10 and radius is 140, so the ring's outer edge
        // at 150 just fits.
        shadowWidth = Math.min(width, height) / 30f;
        radius = Math.min(width, height) / 2f - shadowWidth;
        // A box too small for a positive radius gets no shaders; onDraw and onTouchEvent make the
        // same check, so nothing is drawn or picked.
        if (radius <= 0)
            return;
        // Thirteen hues step by 30 degrees, and i*30%360 makes the last one hue 0 again, so the
        // sweep ends on the same red it starts with and shows no seam; with null positions the
        // colours are spaced evenly.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++)
            hues[i] = Color.HSVToColor(new float[]{i * 30 % 360, 1, 1});
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        // White at the centre fading to transparent at the rim lies over the hue sweep, so
        // saturation grows from 0 at the centre to 1 at the edge.
        whitePaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        // Soft shadow ring around the wheel, from the painter's edge colours.
        ColorWheelPainter.triColors[0] = painter.fillColor;
        ColorWheelPainter.triColors[1] = painter.strokeColor;
        ColorWheelPainter.triColors[2] = painter.outlineColor;
        // start is where the wheel's edge falls along the ring gradient's radius; with radius 140
        // and shadow 10 it is 140/150 = 0.933, and the middle stop lands halfway to the outer edge
        // at about 0.967.
        float start = radius / (radius + shadowWidth);
        ColorWheelPainter.triStops[0] = start;
        ColorWheelPainter.triStops[1] = start + (1 - start) / 2;
        painter.ringPaint.setShader(new RadialGradient(centerX, centerY, radius + shadowWidth,
                ColorWheelPainter.triColors, ColorWheelPainter.triStops, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0)
            return;
        // The ring is drawn first so the wheel covers its inner part and only the band outside
        // radius stays visible.
        canvas.drawCircle(centerX, centerY, radius + shadowWidth, painter.ringPaint);
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, whitePaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The marker is placed the same way touches are read back: hue as the angle and saturation
        // as the fraction of radius, with screen y growing downward; brightness is ignored.
        double angle = Math.toRadians(hsv[0]);
        float x = centerX + (float) Math.cos(angle) * hsv[1] * radius;
        float y = centerY + (float) Math.sin(angle) * hsv[1] * radius;
        // A wider black circle under a white one keeps the marker visible on both light and dark
        // parts of the wheel.
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, shadowWidth * 1.2f, markerPaint);
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, shadowWidth, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move pick a colour; up, cancel and any touch made before the wheel has a
        // size go to the default handling.
        if (radius <= 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE))
            return super.onTouchEvent(event);
        // Stops a scrolling parent from taking over the drag while the finger is on the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        float dx = event.getX() - centerX, dy = event.getY() - centerY;
        // atan2 returns -180 to 180 degrees; adding 360 and taking the remainder maps it to 0-360,
        // so a touch straight above the centre (dx 0, dy -10) gives -90 and then hue 270.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Distance is clamped to 1, so dragging outside the rim keeps full saturation at the
        // finger's angle.
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        setColor(Color.HSVToColor(new float[]{hue, saturation, 1}), true);
        return true;
    }
}
