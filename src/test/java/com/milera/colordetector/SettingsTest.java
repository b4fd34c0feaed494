/*
 * Checks in Robolectric that the settings screen, reached by clicking the main screen's settings
 * icon, starts with its default values, stores what the user changes and shows the stored values
 * again when opened anew. Each opening builds a fresh MainActivity, takes the intent its click
 * starts and builds SettingsActivity from that intent. StoreActivity's coin balance is a static
 * field, so the @After step clears it and no test sees another's coins.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.adapters.AppHelper;
import util.TextHelper;

/** Settings, opened from the main screen's settings icon: sound, pitch, speed, the sound dialog and the colour data. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @After
  public void resetCoins() {
    // The main screen's first-run dialog adds coins to the static balance.
    StoreActivity.currentCoin = 0;
  }

  /**
   * Goes through the main screen so the settings screen gets the intent a real click sends; idling
   * the looper after setup runs work posted to the main thread during creation before any view is
   * read.
   */
  private static SettingsActivity open() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.settingsBox.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return settings;
  }

  /**
   * Throws ClassCastException if the id does not name a TextView.
   */
  private static String text(SettingsActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void changedValuesAreStoredOnLeavingAndShownOnReopening() {
    SettingsActivity activity = open();
    // The up arrow must be shown, because leaving the screen later goes through the home menu
    // item.
    assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    // The count is half the array length, so an array of 20 entries would show "10 colors"; a
    // fresh app uses the FULL data.
    assertEquals(TextHelper.FULL.length / 2 + " colors", text(activity, R.id.txt_total_data_of_colors));
    assertTrue(activity.showDialogToggle.isChecked());
    assertFalse(activity.soundSwitch.isChecked());
    // The pitch bar stays disabled while sound is off.
    assertFalse(activity.pitchSeekBar.isEnabled());
    assertEquals("50%", text(activity, R.id.pith_value));
    assertEquals("40%", text(activity, R.id.speed_value));

    // Clicking the whole row, not the switch, turns sound on, enables pitch and changes both
    // labels.
    activity.findViewById(R.id.lyt_sound_on_off).performClick();
    assertTrue(activity.pitchSeekBar.isEnabled());
    assertEquals(activity.getString(R.string.strSoundOn), text(activity, R.id.txt_sound_on_off));
    assertEquals(activity.getString(R.string.strTurnOff), text(activity, R.id.btn_turn_on_off));
    // Progress shows unscaled as a percentage: 70 becomes "70%".
    activity.pitchSeekBar.setProgress(70);
    activity.speedSeekBar.setProgress(20);
    assertEquals("70%", text(activity, R.id.pith_value));
    assertEquals("20%", text(activity, R.id.speed_value));
    activity.findViewById(R.id.lyt_show_dialog_on_off).performClick();
    activity.colorDataSpinner.setSelection(1);
    // The spinner's selection reaches its listener only through the main looper, so without this
    // idle the count would still show FULL.
    ShadowLooper.idleMainLooper();
    assertEquals(TextHelper.STANDARD.length / 2 + " colors", text(activity, R.id.txt_total_data_of_colors));
    // The home item finishes the screen, and the stored values are checked only after this point.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());

    // The other screens read the same stored values.
    AppHelper prefs = new AppHelper((android.content.Context) activity);
    // False because the dialog row was clicked off above.
    assertFalse(SettingsActivity.shouldShowDialog(prefs));
    assertTrue(prefs.getSoundEnabled(false));
    assertEquals(70, prefs.getFinalValuePitch());
    assertEquals(20, prefs.getFinalValueSpeed());
    // Spinner position 1 is stored as colour data 1.
    assertEquals(1, prefs.getColorData());

    // A new MainActivity and SettingsActivity are built here, so every value below comes from
    // storage and not from the finished screen.
    activity = open();
    assertFalse(activity.showDialogToggle.isChecked());
    assertTrue(activity.soundSwitch.isChecked());
    assertEquals(70, activity.pitchSeekBar.getProgress());
    assertEquals("20%", text(activity, R.id.speed_value));
    assertEquals(1, activity.colorDataSpinner.getSelectedItemPosition());
    assertEquals(TextHelper.STANDARD.length / 2 + " colors", text(activity, R.id.txt_total_data_of_colors));

    // "Set by default" stores and shows sound on, pitch 50 and speed 40 at once.
    activity.findViewById(R.id.lyt_sound_on_off).performClick();
    // Sound was just turned off by the row click; the default button turns it back on and writes
    // pitch and speed at once, without leaving the screen, as the stored values read next show.
    activity.findViewById(R.id.btn_set_by_default).performClick();
    assertTrue(activity.soundSwitch.isChecked());
    assertEquals("50%", text(activity, R.id.pith_value));
    assertEquals("40%", text(activity, R.id.speed_value));
    assertEquals(50, prefs.getFinalValuePitch());
    assertEquals(40, prefs.getFinalValueSpeed());
  }
}
