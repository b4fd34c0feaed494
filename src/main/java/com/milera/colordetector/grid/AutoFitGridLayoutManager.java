package com.milera.colordetector.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import m1.b1_2;
import m1.v0_2;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int minColumnWidth;
    public boolean autoFitPending = true;

    public AutoFitGridLayoutManager() {
        super(1);
        int minColumnWidth = 500;
        // Always true, since the field starts at 0; it marks the first layout for fitting.
        if (minColumnWidth != this.minColumnWidth) {
            this.minColumnWidth = minColumnWidth;
            this.autoFitPending = true;
        }
    }

    @Override
    public final void a0(v0_2 recycler, b1_2 state) {
        // Derive the span count from the space left after padding
        if (autoFitPending && minColumnWidth > 0) {
            int contentWidth;
            if (this.p == 1) {
                contentWidth = this.n - this.E() - this.D();
            } else {
                contentWidth = this.o - this.F() - this.C();
            }
            // Integer division floors, clamped to at least one span. For example, 1080 px / 500
            // gives 2 columns, and 400 px gives 1.
            int spanCount = Math.max(1, contentWidth / minColumnWidth);
            this.k1(spanCount);
            // Fitting runs once; later layouts keep this span count.
            autoFitPending = false;
        }

        super.a0(recycler, state);
    }
}
