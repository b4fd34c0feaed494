/*
 * Gives every RecyclerView item the same pixel margin on all four sides. The margin is read once
 * from a dimension resource when the decoration is built.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {


    public final int spacing;

    public SpacingItemDecoration(Context context) {
        // Get the spacing from dimens.xml
        Resources resources = context.getResources();
        spacing = resources.getDimensionPixelSize(R.dimen.space_recyclerView);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call clears outRect, and the set below then overwrites it. Neighbouring items
        // therefore sit two spacings apart. For example, a spacing of 8 px leaves a 16 px gap
        // between items and 8 px at the list edges.
        super.getItemOffsets(outRect, view, parent, state);
        // Apply the same spacing to all four sides of each item
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
