/*
 * Launches the main activity under Robolectric and checks that it runs inside MyApplication and
 * that its menu RecyclerView lists exactly eight entries in a fixed order, from Camera to About.
 * The other test classes open screens by these positions.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.menu.MenuAdapter;
import app.menu.MenuEntry;
import com.milera.colordetector.AppOpenAds.MyApplication;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  @Test
  public void startsToTheMenuWithEightEntriesInOrder() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(activity.getApplication() instanceof MyApplication);
    RecyclerView menu = activity.findViewById(R.id.recyclerView);
    MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
    List<String> titles = new ArrayList<>();
    // adapter.items is read as plain Objects, so each entry is cast to MenuEntry to reach its
    // title; an item of any other type would fail here with a ClassCastException.
    for (Object entry : adapter.items) titles.add(((MenuEntry) entry).title);
    assertEquals(List.of("Camera", "Image", "Picker", "Finder", "Material", "Saved", "Converter", "About"), titles);
    assertEquals(8, adapter.getItemCount());
  }
}
