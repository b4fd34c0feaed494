/*
 * Draws a pulsing ring effect behind the layout's own content. The constructor adds RIPPLE_COUNT
 * ring views, centred and equal in size, and gives each one three endlessly repeating animators:
 * scale X, scale Y and alpha. The start of each ring is staggered. All the animators run in one
 * AnimatorSet, which startRippleAnimation starts once after making the rings visible.
 */
package com.milera.colordetector;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.ui.RippleCircleView;

import java.util.ArrayList;

/**
 * Layout that draws concentric rings (RippleCircleView children) growing and fading from its
 * centre, behind its own children.
 */
public class RippleBackground extends RelativeLayout {
    /**
     * With RIPPLE_DURATION 3000 ms, the rings start RIPPLE_DURATION / RIPPLE_COUNT = 500 ms apart,
     * so a new ring appears every half second.
     */
    public static final int RIPPLE_COUNT = 6;
    public static final int RIPPLE_DURATION = 3000;
    /**
     * Each ring grows to six times its laid-out size while it fades from full opacity to none.
     */
    public static final float RIPPLE_SCALE = 6.0f;

    /**
     * strokeWidth and paint are set once in the constructor; each ring is built with a reference
     * to this layout.
     */
    public float strokeWidth;
    public Paint paint;
    public boolean animationRunning;
    public AnimatorSet animatorSet;
    public final ArrayList<RippleCircleView> rippleViews = new ArrayList<>();

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A stroke of 2 dp, which is 6 px at density 3.
        strokeWidth = 2 * density;
        float radius = 64 * density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // Alpha 90 out of 255 makes the fill about 35% opaque.
        paint.setAlpha(90);

        // Example: at density 2 the radius is 128 px and the stroke 4 px, so each ring is 2 × (128
        // + 4) = 264 px square.
        int size = (int) (2 * (radius + strokeWidth));
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ArrayList<Animator> animators = new ArrayList<>();
        int delay = RIPPLE_DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleCircleView ring = new RippleCircleView(this, context);
            // the rings are added first, so the layout's own children are drawn over them
            addView(ring, i, params);
            rippleViews.add(ring);
            // Ring i waits i × 500 ms: 0, 500, … 2500 ms.
            animators.add(repeating(ObjectAnimator.ofFloat(ring, View.SCALE_X, 1.0f, RIPPLE_SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ring, View.SCALE_Y, 1.0f, RIPPLE_SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ring, View.ALPHA, 1.0f, 0.0f), i * delay));
        }
        // playTogether runs all the animators together, so each start delay counts from the moment
        // the set starts.
        animatorSet.playTogether(animators);
    }

    /**
     * The start delay applies only before the first run. After that each 3000 ms cycle restarts
     * straight away from scale 1 and alpha 1.
     */
    public static ObjectAnimator repeating(ObjectAnimator animator, int startDelay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(startDelay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }

    /**
     * Shows the rings and starts them; callers stop it with animatorSet.end() and clear
     * animationRunning, so a later call starts it again.
     */
    public void startRippleAnimation() {
        // The guard keeps a second call from restarting the set, which would bring every ring back
        // to its first frame.
        if (!animationRunning) {
            for (RippleCircleView ring : rippleViews) {
                ring.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }
}
