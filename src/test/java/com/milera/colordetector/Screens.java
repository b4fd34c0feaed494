package com.milera.colordetector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;

/** Test helper: starts a job from the main menu as the user does, and reaches a list's rows. */
final class Screens {
  private Screens() {
  }

  /** Lays the list out and returns the item view at {@code position}. */
  static View row(RecyclerView list, int position) {
    // Exact 1080x4000 specs make the list lay out at that size, so rows up to that height get view
    // holders.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    // This throws a NullPointerException if the requested position has no laid-out row.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Starts the app, clicks main-menu entry {@code position} and returns the intent it starts. */
  static Intent startFromMenu(int position) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Drains every intent started during setup, so the intent returned below is the one started by
    // the click.
    while (shadowOf(main).getNextStartedActivity() != null) { }
    row(main.findViewById(R.id.recyclerView), position).performClick();
    return shadowOf(main).getNextStartedActivity();
  }
}
