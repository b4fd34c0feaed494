/*
 * Drives the Material palette screens from the main menu: openShades goes through the palette list
 * into one palette's shades, and openShade taps a shade and returns the dialog it shows. The tests
 * then save a shade, which spends one coin and writes a database row. They also copy a code, hit
 * the empty-name and no-coin paths, and store the sound setting. The database singleton and the
 * coin count are both static, so they are cleared before each test to stop rows or balances
 * leaking from one test into the next.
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
import com.milera.colordetector.allcontent.material.MaterialActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;
import com.milera.colordetector.database.CSDatabase;
import model.SavedColor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

  /**
   * Nulling CSDatabase.instance makes the next getInstance build a fresh database, so getAll() in
   * a test only sees rows that test saved.
   */
  @Before
  public void reset() {
    CSDatabase.instance = null;
    StoreActivity.currentCoin = 0;
  }

  /**
   * Coins are zeroed again afterwards so other test classes reading the static
   * StoreActivity.currentCoin never inherit a balance set here.
   */
  @After
  public void restore() {
    StoreActivity.currentCoin = 0;
  }

  /** Main menu entry 4 -> palette list -> palette {@code palette}'s shades. */
  static MaterialDetailsActivity openShades(int palette) {
    // Index 4 is the fifth menu entry, Material in the order MainScreenTest pins.
    Intent intent = Screens.startFromMenu(4);
    assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
    MaterialActivity list = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
    RecyclerView palettes = list.findViewById(R.id.material_name_recycler_view);
    // The list holds 19 palettes, and the name check below expects the row at palette to be
    // Purple, so callers must pass 2, as every test here does.
    assertEquals(19, palettes.getAdapter().getItemCount());
    TextView name = Screens.row(palettes, palette).findViewById(R.id.txt_color_name);
    assertEquals("Purple", name.getText().toString());
    // Palette names are drawn in white or black text; Purple's row and row 12 pin one of each.
    assertEquals(Color.WHITE, name.getCurrentTextColor());
    assertEquals(Color.BLACK, ((TextView) Screens.row(palettes, 12).findViewById(R.id.txt_color_name)).getCurrentTextColor());
    // The click goes to the card inside the row, and the started activity is only recorded by the
    // shadow, so the details screen is built by hand from that same intent.
    Screens.row(palettes, palette).findViewById(R.id.card_view_color).performClick();
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(MaterialDetailsActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(MaterialDetailsActivity.class, next).setup().get();
  }

  /**
   * getLatestDialog returns the most recently shown dialog, so this expects the card tap to show
   * the shade dialog at once.
   */
  static AlertDialog openShade(MaterialDetailsActivity details, int shade) {
    Screens.row(details.recyclerView, shade).findViewById(R.id.card_view_color_detail).performClick();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void menuOpensPaletteShadesAndSavesAShade() {
    MaterialDetailsActivity details = openShades(2);
    assertEquals("Purple", details.getSupportActionBar().getTitle().toString());
    // Purple has 14 shades; index 5 is shade 500 (#9C27B0), and index 13, used in the copy test,
    // is A700 (#AA00FF).
    assertEquals(14, details.adapter.getItemCount());
    View shade500 = Screens.row(details.recyclerView, 5);
    assertEquals("500", ((TextView) shade500.findViewById(R.id.txt_color_shade)).getText().toString());
    assertEquals("#9C27B0", ((TextView) shade500.findViewById(R.id.txt_color_code)).getText().toString());

    // One coin is the price of one save: the balance goes from 1 to 0 below.
    StoreActivity.currentCoin = 1;
    AlertDialog dialog = openShade(details, 5);
    assertEquals("#9C27B0", ((EditText) dialog.findViewById(R.id.et_hex_code)).getText().toString());
    // Opening the dialog speaks the palette name and shade through the activity's TextToSpeech.
    assertEquals("Purple 500", shadowOf(details.textToSpeech).getLastSpokenText());
    ((EditText) dialog.findViewById(R.id.et_note)).setText("logo");
    dialog.findViewById(R.id.btn_save).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(0, StoreActivity.currentCoin);
    SavedColor saved = details.database.colorDao().getAll().get(0);
    // The row stores the full ARGB int: #9C27B0 with an opaque 0xFF alpha, i.e. 0xFF9C27B0.
    assertEquals(0xFF9C27B0, saved.color);
    assertEquals("Purple 500", saved.name);
    assertEquals("logo", saved.note);
    // Only the toast's start is checked: name, then hex code.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purple 500 #9C27B0"));
    // The action bar's home item finishes the details activity.
    assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
    assertTrue(details.isFinishing());
  }

  @Test
  public void shadeDialogCopiesAndWithoutCoinsOffersTheStore() {
    MaterialDetailsActivity details = openShades(2);
    AlertDialog dialog = openShade(details, 13);
    // Coins drop to zero only after the dialog opens; copying still works because it does not
    // spend coins.
    StoreActivity.currentCoin = 0;
    dialog.findViewById(R.id.btn_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("#AA00FF", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // The copy toast puts the shade name and code on one line and the copied message on the next.
    assertEquals("Purple A700 #AA00FF\n" + details.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());

    // With an empty name the save only shows a toast and keeps the dialog open, so name checking
    // happens before the coin check.
    dialog = openShade(details, 0);
    ((EditText) dialog.findViewById(R.id.et_color_name)).setText("");
    dialog.findViewById(R.id.btn_save).performClick();
    assertEquals(details.getString(R.string.str_color_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());
    ((EditText) dialog.findViewById(R.id.et_color_name)).setText("Purple 50");
    dialog.findViewById(R.id.btn_save).performClick();
    // With a name but no coins a second dialog appears, and no row is written.
    AlertDialog needCoins = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(needCoins != dialog && needCoins.isShowing());
    assertEquals(0, details.database.colorDao().getAll().size());
    needCoins.findViewById(R.id.btn_store_no_coin).performClick();
    // Its store button starts StoreActivity and dismisses the need-coins dialog.
    assertEquals(StoreActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    assertFalse(needCoins.isShowing());
  }

  @Test
  public void soundItemOpensTheSoundDialogThatStoresTheSetting() {
    MaterialDetailsActivity details = openShades(2);
    // Runs the main looper's pending tasks so work posted during setup has finished before the
    // sound item is clicked.
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf(details).clickMenuItem(R.id.action_sound_settings));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // With fresh preferences sound starts off; one toggle flips the label to on and swaps the
    // first menu item's icon to ic_sound_on.
    assertEquals(details.getString(R.string.strSoundOff), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    dialog.findViewById(R.id.btn_turn_on_off).performClick();
    assertEquals(details.getString(R.string.strSoundOn), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    assertEquals(R.drawable.ic_sound_on, shadowOf(details.menu.getItem(0).getIcon()).getCreatedFromResId());
    dialog.findViewById(R.id.btn_save_settings).performClick();
    assertFalse(dialog.isShowing());
    // A new AppHelper reads true despite the false default, so the save wrote the setting to
    // preferences.
    assertTrue(new AppHelper((Context) details).getSoundEnabled(false));
  }
}
