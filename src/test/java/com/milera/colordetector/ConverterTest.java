/*
 * Drives the colour converter screen through Robolectric, starting it from the main menu as a user
 * would. Each test fills the hex, RGB or HSV fields, presses the matching convert button and
 * checks the other fields, the error panel, the save dialog and the database. Saving reads and
 * writes the static coin balance and the stored preferences, and the database sits behind a static
 * singleton, so setup and teardown reset both. The save dialog opens only after a conversion has
 * succeeded.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppHelper;
import com.milera.colordetector.allcontent.converter.ConverterActivity;
import com.milera.colordetector.database.CSDatabase;
import java.util.List;
import model.SavedColor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
  /**
   * The screen under test, built from the intent the menu click produced rather than from a bare
   * intent.
   */
  private ConverterActivity converter;

  @Before
  public void startFromMenu() {
    // Drops any database object a previous test left in the static field, so this test's calls get
    // one for its own context.
    CSDatabase.instance = null;
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    // Entry 6 may lie below the first screen. Scrolling, then an explicit measure and layout, make
    // the RecyclerView bind a view holder for it; without a bound holder
    // findViewHolderForAdapterPosition returns null.
    menu.scrollToPosition(6);
    menu.measure(0, 0);
    menu.layout(0, 0, 1080, 4000);
    menu.findViewHolderForAdapterPosition(6).itemView.performClick();
    // The click only records a start request; the test checks its target and then builds the
    // converter itself from that intent.
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(ConverterActivity.class.getName(), started.getComponent().getClassName());
    converter = Robolectric.buildActivity(ConverterActivity.class, started).setup().get();
    // Set after setup so it replaces any balance the launch gave. The save test expects 3 to drop
    // to 2 after one paid save.
    StoreActivity.currentCoin = 3;
  }

  @After
  public void closeDatabase() {
    // Closes the database a test opened; the null check covers tests that never touched it.
    if (CSDatabase.instance != null) CSDatabase.instance.close();
    CSDatabase.instance = null;
    // The balance is static and would otherwise carry into the next test.
    StoreActivity.currentCoin = 0;
  }

  private String text(EditText field) {
    return field.getText().toString();
  }

  /**
   * Presses the screen's save button and fills the name in the dialog it shows. Call it only after
   * a conversion: before one no dialog opens, and the latest dialog would be an older one.
   */
  private AlertDialog openSaveDialog(String name) {
    converter.saveButton.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.et_color_name_converted)).setText(name);
    return dialog;
  }

  @Test
  public void convertsHexSavesItToTheDatabaseAndCopiesIt() {
    converter.hexEditText.setText("FF8000");
    converter.hexConvertButton.performClick();
    // Hex input gains a leading '#'. FF8000 splits into red 255, green 0x80 = 128 and blue 0.
    assertEquals("#FF8000", text(converter.hexEditText));
    assertEquals("255", text(converter.redEditText));
    assertEquals("128", text(converter.greenEditText));
    assertEquals("0", text(converter.blueEditText));
    // Red is the maximum, so hue = 60 × (128 − 0) / 255 ≈ 30.12. Saturation = (255 − 0) / 255 =
    // 1.00 and value = 255 / 255 = 1.00, each shown with two decimals.
    assertEquals("30.12", text(converter.hueEditText));
    assertEquals("1.00", text(converter.saturationEditText));
    assertEquals("1.00", text(converter.valueEditText));
    assertEquals(View.VISIBLE, converter.convertedResultText.getVisibility());

    AlertDialog dialog = openSaveDialog("Orange");
    ((EditText) dialog.findViewById(R.id.et_color_note_converted)).setText("a note");
    dialog.findViewById(R.id.btn_save_converted).performClick();
    // One paid save takes the balance from 3 to 2, both in the static field and in the stored
    // preferences under currentCoin.
    assertEquals(2, StoreActivity.currentCoin);
    assertEquals(2, new AppHelper((Context) converter).getPreferences().getInt("currentCoin", -1));
    assertTrue(!dialog.isShowing());

    // the row outlives the app: a fresh database object reads it from the file
    CSDatabase.instance.close();
    CSDatabase.instance = null;
    List<SavedColor> rows = CSDatabase.getInstance(converter).colorDao().getAll();
    assertEquals(1, rows.size());
    assertEquals("Orange", rows.get(0).name);
    assertEquals("a note", rows.get(0).note);
    // The saved colour is the full ARGB int with an opaque alpha byte.
    assertEquals(0xFFFF8000, rows.get(0).color);

    ClipboardManager clipboard = (ClipboardManager) converter.getSystemService(Context.CLIPBOARD_SERVICE);
    String[] copied = new String[3];
    int[] rowsOfCopy = {R.id.lyt_copy_hex, R.id.lyt_copy_rgb, R.id.lyt_copy_hsv};
    // A second save dialog, here with an empty name, is used only for its copy button; nothing is
    // saved from it.
    AlertDialog again = openSaveDialog("");
    // Each round opens the copy chooser again and clicks one row on the newest dialog: hex, then
    // RGB, then HSV. The clipboard is read at once because the next copy replaces it.
    for (int i = 0; i < 3; i++) {
      again.findViewById(R.id.btn_copy_converted).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(rowsOfCopy[i]).performClick();
      copied[i] = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
    assertEquals("#FF8000", copied[0]);
    // RGB is copied as comma-separated decimals, and HSV with the same two-decimal format as the
    // fields.
    assertEquals("255, 128, 0", copied[1]);
    assertEquals("30.12, 1.00, 1.00", copied[2]);
  }

  @Test
  public void rgbAndHsvConvertAndWrongInputShowsTheCodesErrors() {
    converter.redEditText.setText("0");
    converter.greenEditText.setText("128");
    converter.blueEditText.setText("255");
    converter.rgbConvertButton.performClick();
    // 0, 128, 255 gives #0080FF. Blue is the maximum, so hue = 60 × (4 + (0 − 128) / 255) = 60 ×
    // 3.498 ≈ 209.88.
    assertEquals("#0080FF", text(converter.hexEditText));
    assertEquals("209.88", text(converter.hueEditText));
    assertTrue("hex holds '#', its button is off", !converter.hexConvertButton.isEnabled());

    // Reset clears the fields, enables the inputs and buttons again, and swaps the result caption
    // back to the prompt.
    converter.resetButton.performClick();
    assertEquals("", text(converter.hexEditText));
    assertTrue(converter.hexEditText.isEnabled() && converter.rgbConvertButton.isEnabled());
    assertEquals(View.VISIBLE, converter.currentConvertText.getVisibility());
    assertEquals(View.GONE, converter.convertedResultText.getVisibility());

    converter.hueEditText.setText("120");
    converter.saturationEditText.setText("1");
    converter.valueEditText.setText("0.5");
    converter.hsvConvertButton.performClick();
    // HSV 120, 1, 0.5 gives green 0.5 × 255 = 127.5, shown as 128 = 0x80, with red and blue zero:
    // #008000.
    assertEquals("#008000", text(converter.hexEditText));
    assertEquals("128", text(converter.greenEditText));
    assertTrue(!converter.hexConvertButton.isEnabled());
    converter.resetButton.performClick();
    // The reset also clears the converted flag, so the error cases below start from an unconverted
    // screen.
    assertTrue(!converter.isConverted);

    // Each pair holds an input and the resource name of the error it must show. Four digits fail
    // the length check; 'G' fails the hex-digit check.
    String[][] hexCases = {{"FF80", "str_error_number_6"}, {"GG0000", "str_error_hex_chars"}};
    for (String[] c : hexCases) {
      converter.hexEditText.setText(c[0]);
      converter.hexConvertButton.performClick();
      assertError("hex '" + c[0] + "'", c[1]);
    }
    // 300 lies outside 0–255. The failed check also empties the red field, so the next press tests
    // an empty value and gets the same message.
    converter.redEditText.setText("300");
    converter.greenEditText.setText("0");
    converter.blueEditText.setText("0");
    converter.rgbConvertButton.performClick();
    assertError("red 300", "str_error_number_between");
    assertEquals("", text(converter.redEditText));
    converter.rgbConvertButton.performClick();
    assertError("empty red", "str_error_number_between");
    // A non-numeric hue gets the generic error string.
    converter.hueEditText.setText("x");
    converter.hsvConvertButton.performClick();
    assertError("bad hue", "str_error");

    // saving before a conversion opens no dialog
    Dialog before = ShadowDialog.getLatestDialog();
    // Comparing against the dialog that was latest before the click proves the click created none;
    // the main layout stays shown.
    converter.saveButton.performClick();
    assertSame(before, ShadowDialog.getLatestDialog());
    assertEquals(View.VISIBLE, converter.mainLayout.getVisibility());
  }

  private void assertError(String input, String name) {
    // Resolves the string by its resource name so the cases can be listed as plain text.
    int id = converter.getResources().getIdentifier(name, "string", converter.getPackageName());
    // The input text is the assertion message, so a failure names its case.
    assertEquals(input, View.VISIBLE, converter.errorLayout.getVisibility());
    assertEquals(input, converter.getString(id), converter.convertErrorText.getText().toString());
    assertTrue(input, !converter.isConverted);
    // Hides and empties the error panel so the next case must show it again. A leftover message
    // would otherwise let a broken case pass.
    converter.errorLayout.setVisibility(View.GONE);
    converter.convertErrorText.setText("");
  }

  @Test
  public void saveFollowsTheCoinRuleAndRejectsAnEmptyName() {
    converter.hexEditText.setText("00FF00");
    converter.hexConvertButton.performClick();
    List<SavedColor> rows;

    // An empty name is refused: the name field's hint becomes the empty-name message, the dialog
    // stays open and no row is written.
    AlertDialog dialog = openSaveDialog("");
    dialog.findViewById(R.id.btn_save_converted).performClick();
    EditText name = dialog.findViewById(R.id.et_color_name_converted);
    assertEquals(converter.getString(R.string.str_color_name_cannot_be_empty), name.getHint().toString());
    assertTrue(dialog.isShowing());
    assertEquals(0, CSDatabase.getInstance(converter).colorDao().getAll().size());
    // Closed by hand because a refused save leaves the dialog open.
    dialog.dismiss();

    // With no coins the save button shows a separate need-coins dialog carrying the balance. Its
    // store button starts StoreActivity, and still nothing is saved.
    StoreActivity.currentCoin = 0;
    dialog = openSaveDialog("Green");
    dialog.findViewById(R.id.btn_save_converted).performClick();
    AlertDialog needCoins = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotSame(dialog, needCoins);
    assertEquals("0", ((android.widget.TextView) needCoins.findViewById(R.id.txt_current_coins)).getText().toString());
    needCoins.findViewById(R.id.btn_store_no_coin).performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
    assertEquals(0, CSDatabase.getInstance(converter).colorDao().getAll().size());

    // premium and subscription save for free
    AppHelper prefs = new AppHelper((Context) converter);
    // The premium flag and then the basic subscription flag each allow a save without coins. Each
    // flag is cleared before the next save, so each is tested alone.
    prefs.setPremiumVersion(1);
    openSaveDialog("Premium").findViewById(R.id.btn_save_converted).performClick();
    prefs.setPremiumVersion(0);
    prefs.setBasicVersion(1);
    openSaveDialog("Basic").findViewById(R.id.btn_save_converted).performClick();
    prefs.setBasicVersion(0);
    rows = CSDatabase.getInstance(converter).colorDao().getAll();
    // Rows come back in the order they were saved, and the zero balance is untouched.
    assertEquals(2, rows.size());
    assertEquals("Premium", rows.get(0).name);
    assertEquals("Basic", rows.get(1).name);
    assertEquals(0, StoreActivity.currentCoin);
  }
}
