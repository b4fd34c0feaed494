/*
 * Interpolator giving a damped oscillation, 1 − e^(−5t)·cos(20t), which starts at 0, overshoots
 * and settles toward 1; every kind computes the same curve.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class OscillatingInterpolator implements Interpolator {
    public final int kind;

    public OscillatingInterpolator(int i) {
        this.kind = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        double pow;
        double cos;
        switch (this.kind) {
            case 0:
                double d = f;
                Double.isNaN(d);
                Double.isNaN(d);
                Double.isNaN(d);
                // At t = π/20 ≈ 0.157 the cosine is −1 and e^(−0.785) ≈ 0.456, so the result is
                // about 1.46; at t = 1 it is about 0.997.
                pow = Math.pow(2.718281828459045d, (-f) / 0.2d) * (-1.0d);
                double d2 = f;
                Double.isNaN(d2);
                Double.isNaN(d2);
                Double.isNaN(d2);
                cos = Math.cos(d2 * 20.0d);
                break;
            default:
                double d3 = f;
                Double.isNaN(d3);
                Double.isNaN(d3);
                Double.isNaN(d3);
                pow = Math.pow(2.718281828459045d, (-f) / 0.2d) * (-1.0d);
                double d4 = f;
                Double.isNaN(d4);
                Double.isNaN(d4);
                Double.isNaN(d4);
                cos = Math.cos(d4 * 20.0d);
                break;
        }
        return (float) ((cos * pow) + 1.0d);
    }
}
