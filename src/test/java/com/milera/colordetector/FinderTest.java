/*
 * Exercises the colour-name finder screen, reached from main menu entry 3. Typing a query filters
 * the adapter's names, and a tap on a result card opens a dialog that speaks the name and can copy
 * the hex or save the colour. A menu item opens the sound settings dialog. A save spends one coin
 * from the static balance, so setup and teardown zero it, and the static name map is restored
 * after each test.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppHelper;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.database.CSDatabase;
import java.util.List;
import model.SavedColor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import util.TextHelper;

@RunWith(RobolectricTestRunner.class)
public class FinderTest {

  @Before
  public void reset() {
    // Drops the database object kept from a previous test.
    CSDatabase.instance = null;
    StoreActivity.currentCoin = 0;
  }

  @After
  public void restore() {
    StoreActivity.currentCoin = 0;
    // Puts the static name map back to the full list, so a test that picks the standard list in
    // settings leaves later tests searching all names.
    TextHelper.colorNames = TextHelper.toMap(TextHelper.FULL);
  }

  /** Main menu entry 3 -> FinderActivity, then types {@code query} into its search box. */
  static FinderActivity search(String query) {
    Intent intent = Screens.startFromMenu(3);
    assertEquals(FinderActivity.class.getName(), intent.getComponent().getClassName());
    FinderActivity finder = Robolectric.buildActivity(FinderActivity.class, intent).setup().get();
    // Runs the work the screen posted while starting, before the query is typed. The filter runs
    // as the text changes, so results can be read right after setText.
    ShadowLooper.idleMainLooper();
    finder.searchText.setText(query);
    return finder;
  }

  static AlertDialog openResult(FinderActivity finder, int position) {
    // Clicks the colour card inside the row at that adapter position and returns the dialog it
    // opened.
    Screens.row(finder.resultsView, position).findViewById(R.id.card_search_result_color).performClick();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void menuSearchesANameThenCopiesAndSavesAResult() {
    FinderActivity finder = search("red");
    // Matches ignore case and are listed alphabetically, so 'Red' itself comes last, at position
    // 5.
    assertEquals(List.of("Dark Red", "Indian Red", "Medium Violet Red", "Orange Red", "Pale Violet Red", "Red"),
        finder.colorAdapter.names);
    View first = Screens.row(finder.resultsView, 0);
    assertEquals("#8B0000", ((TextView) first.findViewById(R.id.search_result_code)).getText().toString());
    // The name on the dark red card is drawn in white.
    assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.search_result_name)).getCurrentTextColor());

    AlertDialog dialog = openResult(finder, 5);
    assertEquals("#FF0000", ((EditText) dialog.findViewById(R.id.et_hex_code)).getText().toString());
    // Opening the dialog speaks the colour name.
    assertEquals("Red", shadowOf(finder.textToSpeech).getLastSpokenText());
    dialog.findViewById(R.id.btn_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) finder.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("#FF0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // Copying puts only the hex on the clipboard, toasts the name and hex with the copied message,
    // and closes the dialog.
    assertEquals("Red #FF0000\n" + finder.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());

    // One coin pays for the save below. The save leaves a balance of zero and writes the name, the
    // typed note and the opaque red int.
    StoreActivity.currentCoin = 1;
    dialog = openResult(finder, 5);
    ((EditText) dialog.findViewById(R.id.et_note)).setText("stop sign");
    dialog.findViewById(R.id.btn_save).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(0, StoreActivity.currentCoin);
    SavedColor saved = finder.database.colorDao().getAll().get(0);
    assertEquals(Color.RED, saved.color);
    assertEquals("Red", saved.name);
    assertEquals("stop sign", saved.note);
    assertEquals("Red #FF0000\n" + finder.getString(R.string.added_to_list), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void standardListNoMatchBlankNameAndNoCoinsAreHandled() {
    // Switches the stored colour data choice before the screen starts.
    new AppHelper(RuntimeEnvironment.getApplication()).setColorData(1);
    FinderActivity finder = search("zzz");
    // The balance is zeroed after start so the save below meets no coins.
    StoreActivity.currentCoin = 0;
    assertEquals(0, finder.colorAdapter.getItemCount());
    // With no match the list is hidden, not just empty.
    assertEquals(View.GONE, finder.resultsView.getVisibility());

    // Settings' standard list holds only the plain "Red".
    finder.searchText.setText("red");
    assertEquals(List.of("Red"), finder.colorAdapter.names);
    assertEquals(View.VISIBLE, finder.resultsView.getVisibility());

    AlertDialog dialog = openResult(finder, 0);
    ((EditText) dialog.findViewById(R.id.et_color_name)).setText("  ");
    dialog.findViewById(R.id.btn_save).performClick();
    assertEquals(finder.getString(R.string.str_color_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());

    ((EditText) dialog.findViewById(R.id.et_color_name)).setText("Red");
    // With a valid name but no coins, a second dialog appears instead of a save. Nothing reaches
    // the database, and its store button opens StoreActivity.
    dialog.findViewById(R.id.btn_save).performClick();
    AlertDialog needCoins = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(needCoins != dialog && needCoins.isShowing());
    assertEquals(0, finder.database.colorDao().getAll().size());
    needCoins.findViewById(R.id.btn_store_no_coin).performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void soundItemOpensTheSoundDialogThatStoresTheSetting() {
    FinderActivity finder = search("");
    // In this fresh install the sound dialog starts at 'off'. One toggle turns it on, and saving
    // stores the setting and shows a toast.
    assertTrue(shadowOf(finder).clickMenuItem(R.id.action_sound_settings));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(finder.getString(R.string.strSoundOff), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    dialog.findViewById(R.id.btn_turn_on_off).performClick();
    assertEquals(finder.getString(R.string.strSoundOn), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    dialog.findViewById(R.id.btn_save_settings).performClick();
    assertFalse(dialog.isShowing());
    // The default passed is false, so true here can only come from the stored setting.
    assertTrue(new AppHelper((Context) finder).getSoundEnabled(false));
    assertEquals(finder.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
  }
}
