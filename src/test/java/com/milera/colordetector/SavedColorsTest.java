/*
 * Tests the saved-colours screen with two rows written straight to the database before the screen
 * is opened from the main menu. The list, count and empty-state views are read from the
 * DetectorFragment in its container, and each row's actions go through an options dialog shown by
 * tapping the row's card. The tests cover search filtering, single and bulk delete, editing,
 * copying in three formats, sharing and the sound dialog. Closing and clearing the static database
 * afterwards makes each test start from only its two rows.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import app.colors.SavedColorViewHolder;
import com.milera.colordetector.allcontent.saved.ColorSavedActivity;
import com.milera.colordetector.database.CSDatabase;
import dao.ColorDao;
import java.util.List;
import model.SavedColor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ui.colors.listeners.DetectorFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedColorsTest {
  private ColorDao dao;
  /**
   * The controller is kept so a test can destroy the activity and check what it releases.
   */
  private ActivityController<ColorSavedActivity> controller;
  private ColorSavedActivity screen;
  private DetectorFragment fragment;
  private RecyclerView list;

  @Before
  public void saveTwoAndStartFromMenu() {
    // A null instance forces a new database, and the rows go in before the screen starts so its
    // first load lists them.
    CSDatabase.instance = null;
    dao = CSDatabase.getInstance(RuntimeEnvironment.getApplication()).colorDao();
    dao.insert(color("Red", 0xFFFF0000, "red note"));
    // Blue is inserted last and shows first as row 0, so the list puts the newest row on top.
    dao.insert(color("Blue", 0xFF0080FF, "blue note"));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    // Index 5 is the sixth menu entry, Saved; scrolling, measuring and laying the menu out tall
    // makes sure that row has a view holder to click.
    menu.scrollToPosition(5);
    menu.measure(0, 0);
    menu.layout(0, 0, 1080, 4000);
    menu.findViewHolderForAdapterPosition(5).itemView.performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(ColorSavedActivity.class.getName(), started.getComponent().getClassName());
    controller = Robolectric.buildActivity(ColorSavedActivity.class, started).setup();
    screen = controller.get();
    // The list's counts and empty-state views belong to the fragment, not the activity.
    fragment = (DetectorFragment) screen.getSupportFragmentManager().findFragmentById(R.id.saved_fragment_container);
    list = screen.findViewById(R.id.color_saved_recycler_view);
  }

  @After
  public void closeDatabase() {
    CSDatabase.instance.close();
    CSDatabase.instance = null;
  }

  /**
   * Date and time are fixed, so rows differ only in name, colour and note.
   */
  private static SavedColor color(String name, int value, String note) {
    SavedColor c = new SavedColor();
    c.name = name;
    c.color = value;
    c.date = "01/02/2026";
    c.time = "10:00:00 AM";
    c.note = note;
    return c;
  }

  private SavedColorViewHolder row(int position) {
    // Measuring and laying out again before every lookup binds rows after adapter changes; without
    // it findViewHolderForAdapterPosition can return null.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return (SavedColorViewHolder) list.findViewHolderForAdapterPosition(position);
  }

  /** Taps the row's card, then the options dialog's button. */
  private void option(int position, int button) {
    // rootView is the row's card; tapping it shows the options dialog.
    row(position).rootView.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
  }

  private AlertDialog latest() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void listsSearchesDeletesOneAndAll() throws Exception {
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("2", fragment.colorCountText.getText().toString());
    assertEquals(View.GONE, fragment.emptyCard.getVisibility());
    SavedColorViewHolder newest = row(0);
    assertEquals("Blue", newest.colorNameView.getText().toString());
    // Case is normalised so only the digits are compared.
    assertEquals("#0080FF", newest.hexCodeView.getText().toString().toUpperCase());
    assertEquals("0, 128, 255", newest.rgbCodeView.getText().toString());
    // Worked HSV for 0, 128, 255: blue is max with delta 255, so hue is 60 × (4 + (0 − 128) / 255)
    // = 209.88, and saturation and value are 255/255 = 1.00.
    assertEquals("209.88, 1.00, 1.00", newest.hsvCodeView.getText().toString());
    assertEquals("Red", row(1).colorNameView.getText().toString());

    Menu menu = shadowOf(screen).getOptionsMenu();
    SearchView search = (SearchView) menu.findItem(R.id.action_search_on_saved).getActionView();
    // "re" matches Red but not Blue, leaving one row.
    search.setQuery("re", false);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Red", row(0).colorNameView.getText().toString());
    search.setQuery("zzz", false);
    assertEquals(0, list.getAdapter().getItemCount());
    // With no match the empty-search text shows.
    assertEquals(View.VISIBLE, fragment.emptySearchText.getVisibility());
    search.setQuery("", false);
    assertEquals(2, list.getAdapter().getItemCount());

    // Row 1 is Red; confirming with the positive button deletes it from the database and the list.
    option(1, R.id.btn_delete_color);
    latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    List<SavedColor> left = dao.getAll();
    assertEquals(1, left.size());
    assertEquals("Blue", left.get(0).name);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("1", fragment.colorCountText.getText().toString());

    assertTrue(shadowOf(screen).clickMenuItem(R.id.action_dell_all));
    latest().findViewById(R.id.btn_delete_all).performClick();
    // Delete-all reaches the list later, so the main looper is idled every 10 ms for up to 200
    // rounds, about two seconds, until the list is empty.
    for (int i = 0; i < 200 && list.getAdapter().getItemCount() > 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(0, dao.getAll().size());
    assertEquals(0, list.getAdapter().getItemCount());
    // An empty list shows the empty card and hides the total count card.
    assertEquals(View.VISIBLE, fragment.emptyCard.getVisibility());
    assertEquals(View.GONE, fragment.totalCountCard.getVisibility());
  }

  @Test
  public void editsCopiesSharesAndOpensTheSoundDialog() {
    option(1, R.id.btn_edit_color);
    AlertDialog edit = latest();
    EditText name = edit.findViewById(R.id.et_color_name);
    assertEquals("Red", name.getText().toString());
    name.setText("");
    edit.findViewById(R.id.btn_update).performClick();
    // An empty name only sets the hint; the stored name stays Red.
    assertEquals(screen.getString(R.string.str_color_name_cannot_be_empty), name.getHint().toString());
    assertEquals("Red", dao.getAll().get(0).name);
    name.setText("Scarlet");
    ((EditText) edit.findViewById(R.id.et_color_note)).setText("new note");
    edit.findViewById(R.id.btn_update).performClick();
    SavedColor edited = dao.getAll().get(0);
    assertEquals("Scarlet", edited.name);
    assertEquals("new note", edited.note);
    // lastModified holds the strLastModified text, and the row then shows its last-modified view.
    assertEquals(screen.getString(R.string.strLastModified), edited.lastModified);
    assertEquals("Scarlet", row(1).colorNameView.getText().toString());
    assertEquals(View.VISIBLE, row(1).lastModifiedView.getVisibility());

    ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    int[] formats = {R.id.lyt_copy_hex, R.id.lyt_copy_rgb, R.id.lyt_copy_hsv};
    String[] expected = {"#0080FF", "0, 128, 255", "209.88, 1.00, 1.00"};
    for (int i = 0; i < 3; i++) {
      // A new options dialog is opened on each pass, one per copy format.
      option(0, R.id.btn_copy_color);
      latest().findViewById(formats[i]).performClick();
      assertEquals(expected[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    option(0, R.id.btn_share_color);
    latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The share confirmation starts a chooser, and the real send intent rides in its EXTRA_INTENT.
    Intent chooser = shadowOf(screen).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // Share text is the name, then HEX, RGB and HSV on separate lines.
    assertEquals("Blue\nHEX: #0080FF\nRGB: 0, 128, 255\nHSV: 209.88, 1.00, 1.00", share.getStringExtra(Intent.EXTRA_TEXT));

    assertTrue(shadowOf(screen).clickMenuItem(R.id.action_sound_settings));
    assertTrue(latest().findViewById(R.id.switch_sound) != null);

    // leaving the screen lets its speech engine go
    controller.destroy();
    // Destroying the screen shuts down the fragment's TextToSpeech.
    assertTrue(shadowOf(fragment.textToSpeech).isShutdown());
  }
}
