/*
 * Exercises the colour picker screen reached from the main menu and the TextHelper naming rules
 * behind it. submitHex enters a code through the insert-hex dialog. The tests then check that a
 * picked colour fills the name card with the nearest named colour and the picked card with the
 * exact code. They also cover copying and saving with and without coins, how the hex field counts
 * and checks input, and when the sound dialog may open. TextHelper.colorNames is static and one
 * test swaps it to the standard list, so it is rebuilt from the full list after every test,
 * together with the coin reset.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppHelper;
import com.milera.colordetector.allcontent.picker.PickerActivity;
import com.milera.colordetector.database.CSDatabase;
import model.SavedColor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.TextHelper;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

  /**
   * A null database instance and zero coins give each test an empty table and no balance.
   */
  @Before
  public void reset() {
    CSDatabase.instance = null;
    StoreActivity.currentCoin = 0;
  }

  @After
  public void restore() {
    StoreActivity.currentCoin = 0;
    // The naming test switches colorNames to the 16 standard names; rebuilding from
    // TextHelper.FULL restores the full list so later tests name colours as expected.
    TextHelper.colorNames = TextHelper.toMap(TextHelper.FULL);
  }

  static PickerActivity openPicker() {
    // Index 2 is the third menu entry, Picker.
    Intent intent = Screens.startFromMenu(2);
    assertEquals(PickerActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
  }

  /**
   * Opens the insert-hex dialog, types into the field held as picker.hexInputField and submits;
   * the dialog is returned so callers can check whether it closed.
   */
  static AlertDialog submitHex(PickerActivity picker, String hex) {
    picker.findViewById(R.id.lyt_icon_insert_hex).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    picker.hexInputField.setText(hex);
    dialog.findViewById(R.id.btn_submit).performClick();
    return dialog;
  }

  @Test
  public void menuOpensPickerThatNamesAnInsertedHexCopiesAndSavesIt() {
    PickerActivity picker = openPicker();
    // Two coins so the save below leaves exactly 1.
    StoreActivity.currentCoin = 2;

    AlertDialog insert = submitHex(picker, "4169E0");
    assertFalse(insert.isShowing());
    // The picked colour carries an opaque alpha: 4169E0 becomes 0xFF4169E0.
    assertEquals(0xFF4169E0, picker.colorPickerView.getColor());
    // Name card: nearest named colour and its code; picked card: the exact code.
    assertEquals("Royal Blue", picker.colorNameText.getText().toString());
    // Worked case: 4169E0 is one step of blue away from Royal Blue (4169E1), so the name card
    // shows Royal Blue with its own code #4169E1 while the picked card keeps the exact #4169E0.
    assertEquals("#4169E1", picker.colorCodeText.getText().toString());
    assertEquals("#4169E0", picker.pickedCodeText.getText().toString());
    // This dark blue gets white code text.
    assertEquals(Color.WHITE, picker.colorCodeText.getCurrentTextColor());
    // The nearest colour's name is spoken, not the hex code.
    assertEquals("Royal Blue", shadowOf(picker.textToSpeech).getLastSpokenText());

    // Name card dialog: copy the named colour's code.
    picker.findViewById(R.id.lyt_code_of_color_name_clicked).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) picker.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copying from the name card puts the named colour's code on the clipboard, not the picked
    // one.
    assertEquals("#4169E1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Picked card dialog: save with a name and a note, one coin spent.
    picker.findViewById(R.id.lyt_code_of_color_picked_clicked).performClick();
    AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
    // The save dialog is prefilled with the exact picked code.
    assertEquals("#4169E0", ((EditText) save.findViewById(R.id.et_hex_code_picked)).getText().toString());
    ((EditText) save.findViewById(R.id.et_color_name_picked)).setText("Sea");
    ((EditText) save.findViewById(R.id.et_note_picked)).setText("wall");
    save.findViewById(R.id.btn_save_picked).performClick();
    // One coin spent: 2 becomes 1.
    assertEquals(1, StoreActivity.currentCoin);
    SavedColor row = picker.database.colorDao().getAll().get(0);
    assertEquals(0xFF4169E0, row.color);
    assertEquals("Sea", row.name);
    assertEquals("wall", row.note);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sea #4169E0"));
  }

  @Test
  public void wheelRandomAndCoinlessSaveFollowTheCodesRules() {
    PickerActivity picker = openPicker();
    // Before anything is picked the cards only hint.
    picker.findViewById(R.id.lyt_code_of_color_picked_clicked).performClick();
    // With nothing picked, a card tap only shows a hint toast and opens no dialog.
    assertEquals(picker.getString(R.string.str_pick_before_view), ShadowToast.getTextOfLatestToast());

    // A drag on the wheel picks the colour under the finger: right of the centre at the rim is red.
    picker.colorPickerView.layout(0, 0, 400, 400);
    float rim = picker.colorPickerView.centerX + picker.colorPickerView.radius;
    picker.colorPickerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
        android.view.MotionEvent.ACTION_DOWN, rim, picker.colorPickerView.centerY, 0));
    assertEquals(Color.RED, picker.colorPickerView.getColor());
    assertEquals("Red", picker.colorNameText.getText().toString());

    picker.findViewById(R.id.btn_random_color).performClick();
    // The random colour can't be predicted, so the card texts are checked against the hex code and
    // name derived from it.
    int random = picker.colorPickerView.getColor();
    assertEquals(TextHelper.toHex(new int[] {Color.red(random), Color.green(random), Color.blue(random)}),
        picker.pickedCodeText.getText().toString());
    assertEquals(TextHelper.getColorName(TextHelper.toHex(new int[] {Color.red(random), Color.green(random), Color.blue(random)})),
        picker.colorNameText.getText().toString());

    // No coins: the need-coins dialog opens, nothing is saved, its store button opens the store.
    StoreActivity.currentCoin = 0;
    // A colour is picked now, so this tap opens the save dialog instead of the hint toast.
    picker.findViewById(R.id.lyt_code_of_color_picked_clicked).performClick();
    AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
    // Saving with an empty name puts the error into the name field's hint rather than a toast.
    save.findViewById(R.id.btn_save_picked).performClick();
    assertEquals(picker.getString(R.string.str_color_name_cannot_be_empty),
        ((EditText) save.findViewById(R.id.et_color_name_picked)).getHint().toString());
    ((EditText) save.findViewById(R.id.et_color_name_picked)).setText("Mine");
    save.findViewById(R.id.btn_save_picked).performClick();
    AlertDialog needCoins = (AlertDialog) ShadowDialog.getLatestDialog();
    // The need-coins dialog is a new dialog, and nothing reaches the database.
    assertTrue(needCoins != save && needCoins.isShowing());
    assertEquals(0, picker.database.colorDao().getAll().size());
    needCoins.findViewById(R.id.btn_store_no_coin).performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void insertHexCountsLengthAndRejectsEmptyAndBadCodes() {
    PickerActivity picker = openPicker();
    // The starting colour is kept to prove that a rejected code leaves the wheel unchanged.
    int start = picker.colorPickerView.getColor();
    picker.findViewById(R.id.lyt_icon_insert_hex).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView length = dialog.findViewById(R.id.txt_count_hex_length);
    TextView valid = dialog.findViewById(R.id.txt_count_valid);

    // An empty submit sets the error as the field's hint and keeps the dialog open.
    dialog.findViewById(R.id.btn_submit).performClick();
    assertEquals(picker.getString(R.string.str_error_hex_cannot_empty), picker.hexInputField.getHint().toString());
    assertTrue(dialog.isShowing());

    // "12G45Z" counts 6 characters but G and Z are not hex digits, so submitting only toasts,
    // keeps the dialog and leaves the colour as it was.
    picker.hexInputField.setText("12G45Z");
    assertEquals("6", length.getText().toString());
    dialog.findViewById(R.id.btn_submit).performClick();
    assertEquals(picker.getString(R.string.toast_invalid_hex_code), ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());
    assertEquals(start, picker.colorPickerView.getColor());

    // Seven characters (the field's limit; lower case is made upper) are counted and flagged.
    picker.hexInputField.setText("#abcdef9");
    // "#abcdef9" comes out as "#ABCDEF": upper-cased and cut to the seven-character limit; the
    // counter reads 7 and the valid label shows.
    assertEquals("#ABCDEF", picker.hexInputField.getText().toString());
    assertEquals("7", length.getText().toString());
    assertEquals(picker.getString(R.string.str_valid_hex), valid.getText().toString());
    dialog.findViewById(R.id.btn_submit).performClick();
    assertFalse(dialog.isShowing());
    assertEquals("#ABCDEF", picker.pickedCodeText.getText().toString());
    // After a good submit the picked card shows "#ABCDEF" while the field holds the code without
    // its '#'.
    assertEquals("ABCDEF", picker.hexInputField.getText().toString());
  }

  @Test
  public void colourNamingPicksNearestNameFromTheChosenListAndTheTextShade() {
    Context context = RuntimeEnvironment.getApplication();
    TextHelper full = new TextHelper(context);
    // The static nearestHex maps an RGB array to the closest named colour's code: 41,69,E0 gives
    // #4169E1.
    assertEquals("#4169E1", TextHelper.nearestHex(new int[] {0x41, 0x69, 0xE0}));
    assertEquals("Royal Blue", TextHelper.getColorName("#4169E0"));
    // FF8800 names as Dark Orange, whose code is #FF8C00 as the lookup below shows.
    assertEquals("Dark Orange", TextHelper.getColorName("#FF8800"));
    // Each channel becomes two upper-case hex digits: 10, 11, 12 give 0A, 0B, 0C.
    assertEquals("#0A0B0C", TextHelper.toHex(new int[] {10, 11, 12}));
    // The instance toHex looks a name up ignoring case and returns an empty string for an unknown
    // name.
    assertEquals("#FF8C00", full.toHex("dark orange"));
    assertEquals("", full.toHex("No Such Colour"));

    // Settings' "show_color_data" 1 chooses the 16 standard names.
    new AppHelper(context).setColorData(1);
    // A TextHelper built after setColorData(1) replaces the static colorNames with the 16 standard
    // names, which is why restore rebuilds the full list.
    TextHelper standard = new TextHelper(context);
    assertEquals(16, TextHelper.colorNames.size());
    // With only standard names the nearest colour changes: 4169E0 becomes Gray, FF8C00 becomes
    // Yellow, and Dark Orange is no longer found.
    assertEquals("Gray", TextHelper.getColorName("#4169E0"));
    assertEquals("Yellow", TextHelper.getColorName("#FF8C00"));
    assertEquals("", standard.toHex("Dark Orange"));

    // Text turns white on dark colours and black on light ones.
    assertTrue(TextHelper.isDark(new int[] {0, 0, 128}));
    assertFalse(TextHelper.isDark(new int[] {255, 255, 0}));
    assertTrue(TextHelper.isLight(Color.WHITE));
    assertFalse(TextHelper.isLight(Color.BLACK));
  }

  @Test
  public void soundDialogShowsChangesAndStoresTheSettingsOnlyWhenAllowed() {
    PickerActivity picker = openPicker();
    AppHelper prefs = new AppHelper((Context) picker);
    picker.findViewById(R.id.lyt_icon_sound_setting).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Fresh preferences give 50% pitch and sound off.
    assertEquals("50%", ((TextView) dialog.findViewById(R.id.pith_value)).getText().toString());
    assertEquals(picker.getString(R.string.strSoundOff), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    dialog.findViewById(R.id.btn_turn_on_off).performClick();
    assertEquals(picker.getString(R.string.strSoundOn), ((TextView) dialog.findViewById(R.id.txt_sound_on_off)).getText().toString());
    ((SeekBar) dialog.findViewById(R.id.seek_bar_pitch)).setProgress(80);
    // The label follows the seek bar at once: progress 80 reads "80%".
    assertEquals("80%", ((TextView) dialog.findViewById(R.id.pith_value)).getText().toString());
    dialog.findViewById(R.id.btn_save_settings).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(prefs.getSoundEnabled(false));
    // Saving writes both values, read back through a separate AppHelper.
    assertEquals(80, prefs.getFinalValuePitch());
    assertEquals(picker.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());

    // Sound settings turned off in Settings: no dialog, only a toast.
    prefs.getPreferences().edit().putBoolean("show_dialog_settings", false).commit();
    picker.findViewById(R.id.lyt_icon_sound_setting).performClick();
    // The latest dialog is still the old one, so no new dialog was shown.
    assertTrue(ShadowDialog.getLatestDialog() == dialog);
    assertEquals(picker.getString(R.string.dialog_settings_is_off), ShadowToast.getTextOfLatestToast());
  }
}
