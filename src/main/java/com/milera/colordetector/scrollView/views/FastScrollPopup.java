/*
 * Holds the drawing state of a fast-scroll popup bubble for a FastScrollRecyclerView: paints,
 * rects, a path, the section name and an alpha used to fade it. animateVisibility runs an
 * ObjectAnimator on the "alpha" property, which reaches getAlpha and setAlpha by name. Each
 * animation step stores the new alpha and invalidates invalidRect in the recycler view so that it
 * redraws.
 */
package com.milera.colordetector.scrollView.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.annotation.Keep;

public class FastScrollPopup {
    public int popupHeight;
    public int popupSize;
    public int popupWidth;
    public final Rect textRect = new Rect();

    public final Rect pathBounds = new Rect();

    public boolean visible;

    /**
     * -16777216 is 0xFF000000, opaque black.
     */
    public int backgroundColor = -16777216;

    public final Resources resources;

    public final FastScrollRecyclerView recyclerView;

    public final Paint bubblePaint;
    public final Paint textPaint;
    public final RectF bubbleRect = new RectF();

    public final Path bubblePath = new Path();

    public int popupOffset;

    public float popupAlpha = 1.0F;

    public final Rect dirtyRect = new Rect();

    public final Rect invalidRect = new Rect();

    public ObjectAnimator alphaAnimator;

    public String sectionName;

    public FastScrollPopup(Resources resources, FastScrollRecyclerView recyclerView) {
        this.resources = resources;
        this.recyclerView = recyclerView;

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text starts fully transparent.
        textPaint.setAlpha(0);
        // 32 sp converted to pixels for this display, then truncated to an int.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32.0F, resources.getDisplayMetrics());
        textPaint.setTextSize(textSize);

        recyclerView.invalidate(invalidRect);

        // 62 dp in pixels; at density 2.0 this is 124, giving an offset of 62.
        popupSize = (int) (62.0F * resources.getDisplayMetrics().density);
        popupOffset = popupSize / 2;

        recyclerView.invalidate(invalidRect);
    }

    public final void animateVisibility(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;

            Animator animator = alphaAnimator;
            if (animator != null) {
                // The running fade is cancelled so that two animators do not write alpha at once;
                // the new one starts from the current value.
                alphaAnimator.cancel();
            }

            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                    new float[] {visible ? 1.0F : 0.0F});
            // Fading in takes 200 ms and fading out 150 ms.
            alphaAnimator.setDuration(visible ? 200L : 150L);
            alphaAnimator.start();
        }
    }

    /**
     * Kept through build-time shrinking so that the animator can still find this getter and the
     * setter below by name.
     */
    @Keep
    public float getAlpha() {
        return popupAlpha;
    }

    @Keep
    public void setAlpha(float alpha) {
        popupAlpha = alpha;
        recyclerView.invalidate(invalidRect);
    }
}
