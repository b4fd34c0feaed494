/*
 * Grid layout manager that picks its column count from the available space. On its first layout
 * pass it divides the content width, or the height when the orientation is horizontal, by a
 * minimum column width and uses the result as the span count. The pending flag is cleared
 * afterwards and never set again, so later size changes keep the first span count.
 */
package com.milera.colordetector.grid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int minColumnWidth;
    public boolean autoFitPending = true;

    public AutoFitGridLayoutManager(Context context) {
        super(context, 1);
        // The field starts at 0, so this comparison always holds: the minimum becomes 500 pixels
        // and the auto-fit stays pending.
        int minColumnWidth = 500;
        if (minColumnWidth != this.minColumnWidth) {
            this.minColumnWidth = minColumnWidth;
            this.autoFitPending = true;
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Derive the span count from the space left after padding
        if (autoFitPending && minColumnWidth > 0) {
            int contentWidth;
            if (getOrientation() == VERTICAL) {
                contentWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                contentWidth = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Example: a 1080 px wide view with 20 px padding on each side gives 1040 / 500 = 2
            // columns; content under 500 px gives 0, which is raised to 1.
            int spanCount = Math.max(1, contentWidth / minColumnWidth);
            setSpanCount(spanCount);
            autoFitPending = false;
        }

        // Runs after the span count is set, so children are laid out with the new column count.
        super.onLayoutChildren(recycler, state);
    }
}
