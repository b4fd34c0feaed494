/*
 * Draws a TextView's text with a rainbow linear gradient that slides sideways. onSizeChanged
 * builds the gradient to span the view's width and sets it on the text paint; each onDraw shifts
 * it by colorSpeed through the local matrix and, while the speed is non-zero, asks for another
 * frame, so the movement runs as a redraw loop.
 */
package com.milera.colordetector.styletext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text drawn with a rainbow gradient that slides sideways by colorSpeed pixels a frame; speed 0
 * holds it still.
 */
public class RainbowTextView extends TextView {
    public static final int[] RAINBOW = {Color.RED, 0xFFFF7F00, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF8B00FF};

    public final Matrix gradientMatrix = new Matrix();
    public LinearGradient gradient;
    public float colorSpeed;
    public float translate;

    public RainbowTextView(Context context) {
        super(context);
    }

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSpeed(float colorSpeed) {
        this.colorSpeed = colorSpeed;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans one view width and MIRROR reflects it beyond that; Math.max(w, 1)
        // keeps a zero width from giving a gradient of zero length.
        gradient = new LinearGradient(0, 0, Math.max(w, 1), 0, RAINBOW, null, Shader.TileMode.MIRROR);
        getPaint().setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // gradient is null until the first size change, so before that the text is drawn without
        // any shift.
        if (gradient != null) {
            // the mirrored gradient repeats every two widths
            translate = (translate + colorSpeed) % (2 * Math.max(getWidth(), 1));
            gradientMatrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(gradientMatrix);
        }
        super.onDraw(canvas);
        // Each frame schedules the next only while the speed is non-zero; once it is 0 the loop
        // stops, and setColorSpeed's invalidate starts it again.
        if (colorSpeed != 0) {
            postInvalidateOnAnimation();
        }
    }
}
