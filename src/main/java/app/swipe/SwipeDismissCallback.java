package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.o0_2;

import app.adapters.TaggedWrapper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewdrag.ViewDragCallback;

import snackbar.ColorConverter;
import snackbar.ManagerCallback;
import snackbar.SnackbarRecord;
import snackbar.SnackbarManager;

import java.util.WeakHashMap;

import compat.ViewCompat;
import compat.ViewCompatDirection;
import compat.ViewCompatHelper;

/**
 * Drag callback for SwipeDismissBehavior. It fades the view as it moves, chooses on release
 * between dismissing and settling back, and pauses the snackbar timeout while a drag or settle is
 * running.
 */
public final class SwipeDismissCallback extends ViewDragCallback {

    /**
     * -1 means no pointer holds the view, so any pointer may capture it. It is reset to -1 on
     * release.
     */
    public int activePointerId = -1;

    // Member variable to store the left position of the view when it was originally captured
    public int originalLeft;

    // Member variable to access the SwipeDismissBehavior instance
    public final SwipeDismissBehavior behavior;

    // Constructor to initialize SwipeDismissCallback with SwipeDismissBehavior instance
    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        // Assign the SwipeDismissBehavior instance passed in to the behavior member variable
        this.behavior = behavior;
    }

    // Override method to determine whether or not the view can be captured
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Check whether the pointer being used is the same as the active pointer, indicating that
        // this view can be captured
        return (activePointerId == -1 || activePointerId == pointerId) && behavior.canSwipeDismissView(child);
    }

    // Override method to handle when the view is captured
    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        // Set the active pointer ID to the ID of the pointer used to capture this view
        this.activePointerId = activePointerId;
        // Store the left position of this view when it was captured
        originalLeft = capturedChild.getLeft();
        // Get the parent view of this view
        ViewParent parent = capturedChild.getParent();
        // If the parent exists, then inform the parent view that it should not intercept touch events
        if (parent != null) {
            // Set the behavior's flag while the request is made
            behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true); // parent should not intercept touch events
            // Clear the behavior's flag again
            behavior.d = false;
        }
    }

    // Override method to handle when the drag state changes
    @Override
    public final void onViewDragStateChanged(int state) {
        // Get the behavior's dismiss listener
        TaggedWrapper swipelistener = behavior.listener;

        // If a listener exists, update the snackbar manager for the new drag state
        if (swipelistener != null) {
            // Check the drag state
            if (state == 0) {
                // When idle, resume the timeout of the current snackbar if it was paused
                SnackbarManager manager = SnackbarManager.getInstance();
                // The listener's target must be a ColorConverter, or this cast throws.
                ManagerCallback mh = ((ColorConverter) swipelistener.target).managerCallback;
                // The current-record check and the unpause run under the manager lock, so they act
                // on the same record. A record that was never paused is not rescheduled.
                synchronized (manager.lock) {
                    if (manager.isCurrent(mh)) {
                        SnackbarRecord sn = manager.currentRecord;
                        if (sn.paused) {
                            sn.paused = false; // no pause
                            manager.scheduleTimeout(sn);
                        }
                    }
                }
            } else if (state == 1 || state == 2) {
                // While dragging or settling, pause the timeout of the snackbar
                SnackbarManager manager = SnackbarManager.getInstance();
                ManagerCallback cb = ((ColorConverter) swipelistener.target).managerCallback;
                manager.pauseTimeout(cb);
            }
        }
    }

    // Override method to handle changes to the view's position
    @Override
    public final void onViewPositionChanged(View child, int left, int dy) {
        // Get the width of the view
        float width = child.getWidth();
        // Calculate the start and end scroll distances based on the width of the view and alpha values
        float startAlphaSwipeDistance = width * behavior.alphaStartSwipeDistance;
        // Example: width 100, start 0.1, end 0.6 gives 10 and 60 px. A distance of 35 gives
        // (35-10)/50 = 0.5, so alpha is 0.5.
        float endAlphaSwipeDistance = width * behavior.alphaEndSwipeDistance;
        // Get the absolute value of the distance between the current position of the view and its original position
        float distance = Math.abs(left - originalLeft);
        // When start equals end, the first two branches cover every distance, so the division
        // below never sees a zero denominator.
        float alpha;
        // Check if the distance is less than or equal to the start alpha swipe distance
        if (distance <= startAlphaSwipeDistance) {
            // If it is, set the alpha value to 1
            alpha = 1.0f;
        } else if (distance >= endAlphaSwipeDistance) {
            // If the distance is greater than or equal to the end alpha swipe distance, set the alpha value to 0
            alpha = 0.0f;
        } else {
            // Otherwise, calculate the alpha value based on the distance between the start and end alpha swipe distances
            width = (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            alpha = Math.min(Math.max(0.0f, 1.0f - width), 1.0f);
        }
        // Set the alpha value of the view
        child.setAlpha(alpha);
    }

    /**
     * A nonzero horizontal velocity decides the outcome by itself. A fling against the allowed
     * direction settles back even after a long drag. Only with zero velocity does the distance
     * threshold apply.
     */
    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        activePointerId = -1;

        // Get the width of the child view
        int childWidth = child.getWidth();

        // Define a flag to determine if the view should be swiped out of view
        boolean swipeDismiss = false;

        // Determine if the view should be dismissed based on its x-velocity
        if (xvel != 0f) {

            // Check whether the layout is right-to-left
            WeakHashMap viewTags = ViewCompat.sViewPropertyAnimatorMap;
            boolean isRtl;
            if (ViewCompatDirection.getLayoutDirection(child) == 1) { // Get the layout direction of the view (0 for LTR, 1 for RTL)
                isRtl = true;
            } else {
                isRtl = false;
            }

            // Determine if the view should be dismissed based on its swipe direction and velocity
            int swipeDirection = behavior.swipeDirection;
            // Direction 2 accepts any direction, so any nonzero horizontal velocity dismisses.
            if (swipeDirection == 2) {
                swipeDismiss = true;
            } else if (swipeDirection == 0) {
                if (isRtl) {
                    if (xvel < 0f) { // RTL: drag end - dismiss
                        swipeDismiss = true;
                    }
                } else {
                    if (xvel > 0f) { // LTR: drag end - dismiss
                        swipeDismiss = true;
                    }
                }
            } else if (swipeDirection == 1) {
                if (isRtl) {
                    if (xvel > 0f) { // RTL: drag start - dismiss
                        swipeDismiss = true;
                    }
                } else {
                    if (xvel < 0f) { // LTR: drag start - dismiss
                        swipeDismiss = true;
                    }
                }
            }
        } else {
            // Check whether the view was dragged past the dismiss threshold
            int dragEnd =  child.getLeft() - originalLeft;
            // Example: width 200 and threshold 0.5 give 100 px. A drag of 99 px settles back, and
            // 100 px dismisses.
            int threshold = Math.round(child.getWidth() * behavior.dragDismissThreshold);
            if (Math.abs(dragEnd) < threshold) {
                swipeDismiss = false; // Keep settling view
            } else {
                swipeDismiss = true; // Dismiss the view
            }
        }

        // Determine the final x position of the child view
        int endX;
        if (swipeDismiss) {
            // Check if the view is being swiped to the left or the right
            if (xvel < 0f || // Swipe left, out of view
                    child.getLeft() < originalLeft) { // End pos of the view is at the left of the original pos
                endX = originalLeft - childWidth;
            } else { // Swipe right, out of view
                endX = originalLeft + childWidth;
            }
        } else {  // Keep view at original position
            // Return to the drag start position (Not swiped enough, settle back to start pos)
            endX = originalLeft;
        }

        // When the helper still has to animate, the follow-up runs per frame through the posted
        // runnable. Otherwise the view is already at endX and is hidden at once if dismissed.
        boolean autoSettle = behavior.viewDragHelper.settleCapturedViewAt(endX, child.getTop());
        if (autoSettle) {
            o0_2 p = new o0_2(behavior, child, swipeDismiss);
            ViewCompatHelper.postOnAnimation(child, p);

        } else if (swipeDismiss && behavior.listener != null) {
            behavior.listener.hideView(child);
        }
    }

    // This method clamps the horizontal position of the child view within a range based on the swipe direction.
    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        // Check if the layout direction is right-to-left
        boolean isRtl = false;
        WeakHashMap viewTags = ViewCompat.sViewPropertyAnimatorMap;
        if (ViewCompatDirection.getLayoutDirection(child) == 1) { // Get the layout direction of the view (0 for LTR, 1 for RTL)
            // If the layout direction is right-to-left (RTL), set isRTL to true
            isRtl = true;
        }

        // Determine the clamped position of the child view based on swipe direction
        int clampLeft;
        int clampRight;
        // Check the swipe direction and clamp the horizontal position accordingly
        int swipeDirection = behavior.swipeDirection;

        // Movement is limited to one width on the allowed side. Example: LTR, direction 0,
        // originalLeft 0, width 300 gives [0, 300], so a drag to -50 returns 0.
        if (swipeDirection == 0) {
            // Swiping start to end
            if (isRtl) {
                // If the layout direction is RTL, the movement is restricted between originalLeft - child width and originalLeft.
                clampLeft = originalLeft - child.getWidth();
                clampRight = originalLeft;
            }
            else { // LTR
                // If the layout direction is LTR, the movement is restricted between originalLeft and originalLeft + child width.
                clampLeft = originalLeft;
                clampRight = originalLeft + child.getWidth();
            }
        } else if (swipeDirection == 1) {
            // Swiping end to start
            if (isRtl) {
                // If the layout direction is RTL, the movement is restricted between originalLeft and originalLeft + child width.
                clampLeft = originalLeft;
                clampRight = originalLeft + child.getWidth();
            } else { // LTR
                // If the layout direction is LTR, the movement is restricted between originalLeft - child width and originalLeft.
                clampLeft = originalLeft - child.getWidth();
                clampRight = originalLeft;
            }
        } else {
            // Swiping in any direction
            // Calculate the allowed range for overall movement, regardless of RTL/LTR:
            //    The child view can move within the range from originalLeft - child width to originalLeft + child width.
            clampLeft = originalLeft - child.getWidth();
            clampRight = originalLeft + child.getWidth();
        }

        // Clamp the child view's horizontal position based on the calculated range, ensuring the child view stays within its bounds.
        return Math.min(Math.max(clampLeft, left), clampRight);
    }

    // This method keeps the view at its current top position.
    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Vertical movement is locked; the view keeps its top.
        return child.getTop();
    }

    // This method returns the horizontal drag range of the specified child view.
    @Override
    public final int getViewHorizontalDragRange(View child) {
        // Returns the width of the specified child view.
        return child.getWidth();
    }

}
