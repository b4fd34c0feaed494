/*
 * Circle view for the ripple effect, drawn with its RippleBackground's shared paint and stroke
 * width; it starts invisible.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.milera.colordetector.RippleBackground;

public final class RippleCircleView extends View {
    public final RippleBackground background;

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Integer halving: a 101×60 view gives radius 30 and centre (30, 30), and the stroke is
        // subtracted so the outline stays inside.
        float min = Math.min(getWidth(), getHeight()) / 2;
        RippleBackground rippleBackground = this.background;
        canvas.drawCircle(min, min, min - rippleBackground.strokeWidth, rippleBackground.paint);
    }

    public RippleCircleView(RippleBackground rippleBackground, Context context) {
        super(context);
        this.background = rippleBackground;
        setVisibility(4);
    }
}
