/*
 * Tests the screen that shows a gallery image and reports the colour under the user's finger. The
 * first test follows the whole path: main menu entry 1 spends a coin and sends a pick request, and
 * the returned content URI opens the image screen, where a tap in pick mode reads the exact pixel
 * and the nearest named colour. Other tests build the image screen directly to check pinch zoom
 * and drag pan, the sound dialog, and the need-coins dialog that blocks picking without coins.
 * Images are real PNG bytes served through the content resolver.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode makes bitmap creation, setPixel, compression and decoding work on real
 * pixels, which the exact-hex check needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {
  @After
  public void resetCoins() {
    // The balance is static, and the tests here set it.
    StoreActivity.currentCoin = 0;
  }

  /**
   * Clicks a menu row, then runs the main looper so the work the click posted has happened before
   * the test checks.
   */
  private static void clickMenu(Activity main, int position) {
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    ShadowLooper.idleMainLooper();
  }

  /** A 40x40 PNG in the gallery: top half a colour near Coral (#FF7F50), bottom half navy. */
  private static Uri galleryImage() {
    // Fills the whole bitmap navy first, then paints rows 0–19, so the top half is #FA8052 and the
    // bottom half stays navy.
    Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.rgb(0x00, 0x00, 0x80));
    for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) image.setPixel(x, y, Color.rgb(0xFA, 0x80, 0x52));
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // PNG is lossless, so decoding gives back the exact pixel values the tap test expects.
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    Uri uri = Uri.parse("content://media/external/images/media/7");
    // Registers the bytes under the URI, so opening that URI through the app's content resolver
    // reads this image.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
    return uri;
  }

  /**
   * Builds one event with a pointer per x,y pair, with pointer ids 0, 1 and so on. An odd trailing
   * value is dropped by the integer division.
   */
  private static MotionEvent touch(int action, float... xy) {
    int n = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
    for (int i = 0; i < n; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now. Meta state, buttons, device, edge flags, source and
    // flags are zero, and both precisions are 1.
    return MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void pickedImageOpensAndATapShowsTheExactHexAndNearestName() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StoreActivity.currentCoin = 1; // after the first-start gift of free coins
    Uri uri = galleryImage();
    // Drops start requests made during launch, so the next one read is the pick request.
    shadowOf(main).clearNextStartedActivities();
    clickMenu(main, 1);
    // The menu click itself spends the coin, 1 → 0, before any image is chosen.
    assertEquals(0, StoreActivity.currentCoin);
    Intent pick = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    // Hands the picked URI back as the gallery result. Main then starts the image screen with the
    // URI under key_image_uri.
    shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    Intent opened = shadowOf(main).getNextStartedActivity();
    assertEquals(ImagePickerActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(uri, opened.getParcelableExtra("key_image_uri"));

    ImagePickerActivity screen = Robolectric.buildActivity(ImagePickerActivity.class, opened).setup().get();
    ShadowLooper.idleMainLooper();
    ImageView imageView = screen.findViewById(R.id.image_view);
    assertNotNull(imageView.getDrawable());
    // the picked image opens in zoom mode: switch to tap-to-pick
    screen.findViewById(R.id.pinch_and_zoom).performClick();
    // The pick overlay shows only after leaving zoom mode.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.pick_view).getVisibility());

    // tap so that the sampled point (above the finger) is the middle of the top half
    float[] point = {20, 10};
    // Maps image pixel (20, 10), the centre of the top half, to view coordinates through the
    // current image matrix.
    imageView.getImageMatrix().mapPoints(point);
    // The finger goes space_circle pixels lower, so the sampled point lands on that pixel.
    float y = point[1] + screen.getResources().getDimensionPixelOffset(R.dimen.space_circle);
    ((View) imageView.getParent()).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, point[0], y));

    // The exact read is #FA8052. The nearest named colour, Coral #FF7F50, is close in each
    // channel: 250 vs 255, 128 vs 127, 82 vs 80.
    assertEquals("#FA8052", ((TextView) screen.findViewById(R.id.txt_picked_code)).getText().toString());
    assertEquals("#FF7F50", ((TextView) screen.findViewById(R.id.txt_color_name_code)).getText().toString());
    assertEquals("Coral", ((TextView) screen.findViewById(R.id.txt_color_name)).getText().toString());
    assertTrue(screen.colorPicked);

    // picked card: copy the exact hex; name card: speaks the name and saves with a coin
    screen.findViewById(R.id.lyt_code_of_color_picked_clicked).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy_picked).performClick();
    ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("#FA8052", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // Refills the coin the gallery pick spent. Rows are counted first, so the check below needs
    // only a growth of one.
    StoreActivity.currentCoin = 1;
    int saved = screen.database.colorDao().getAll().size();
    screen.findViewById(R.id.lyt_code_of_color_name_clicked).performClick();
    assertEquals("Coral", shadowOf(screen.tts).getLastSpokenText());
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
    assertEquals(saved + 1, screen.database.colorDao().getAll().size());
    // Saving from the name card adds one row and spends the coin.
    assertEquals(0, StoreActivity.currentCoin);
  }

  @Test
  public void zoomModePinchZoomsAndADragPans() {
    Intent opened = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class);
    opened.putExtra("key_image_uri", galleryImage());
    ImagePickerActivity screen = Robolectric.buildActivity(ImagePickerActivity.class, opened).setup().get();
    ShadowLooper.idleMainLooper();
    ImageView imageView = screen.findViewById(R.id.image_view);
    // Centre of the laid-out image view; both gestures start here.
    float cx = imageView.getWidth() / 2f, cy = imageView.getHeight() / 2f;
    // fingers 200 px apart (above the platform's minimum scaling span) spread to 400 px
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx - 100, cy));
    // The pointer index is shifted into the action, so the event reads as the second finger, index
    // 1, going down.
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy));
    // Ten moves widen the span by 20 px each, from 200 to 400 px, so the span doubles.
    for (int step = 1; step <= 10; step++)
      imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx - 100 - 10 * step, cy, cx + 100 + 10 * step, cy));
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 200, cy, cx + 200, cy));
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx - 200, cy));
    // The check only needs the scale well above 1; the message prints the actual value on failure.
    assertTrue("scale " + screen.imageController.getScale(), screen.imageController.getScale() > 1.5f);

    // Reads the matrix translation before a one-finger drag of 30 px to the right.
    float[] before = new float[9];
    imageView.getImageMatrix().getValues(before);
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 30, cy));
    imageView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 30, cy));
    float[] after = new float[9];
    imageView.getImageMatrix().getValues(after);
    // Panning shifts the translation by the drag distance, within half a pixel.
    assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.5f);
  }

  @Test
  public void soundDialogTurnsSoundOffAndSavesThePitch() {
    ImagePickerActivity screen = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
    // Starts with sound on, so one toggle turns it off.
    screen.settings.setSoundEnabled(true);
    screen.findViewById(R.id.lyt_icon_sound_setting).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.btn_turn_on_off).performClick();
    // With sound off, the button offers 'turn on' and the pitch bar is disabled. Setting its
    // progress still updates the percent label.
    assertEquals(screen.getString(R.string.strTurnOn), ((TextView) dialog.findViewById(R.id.btn_turn_on_off)).getText().toString());
    assertFalse(dialog.findViewById(R.id.seek_bar_pitch).isEnabled());
    ((SeekBar) dialog.findViewById(R.id.seek_bar_pitch)).setProgress(70);
    assertEquals("70%", ((TextView) dialog.findViewById(R.id.pith_value)).getText().toString());
    dialog.findViewById(R.id.btn_save_settings).performClick();
    assertFalse(dialog.isShowing());
    // The default passed is true, so false proves the stored value. The pitch is stored as 70.
    assertFalse(screen.settings.getSoundEnabled(true));
    assertEquals(70, screen.settings.getFinalValuePitch());
  }

  @Test
  public void withoutCoinsTheGalleryIsGatedByTheNeedCoinsDialog() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StoreActivity.currentCoin = 0; // after the first-start gift of free coins
    shadowOf(main).clearNextStartedActivities();
    // Clears dialogs made at launch, such as the free-coin dialog, so the latest dialog is the one
    // this click opens.
    ShadowDialog.reset();
    clickMenu(main, 1);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNotNull(dialog.findViewById(R.id.btn_store_no_coin));
    // No gallery request is sent while coins are missing.
    assertNull(shadowOf(main).getNextStartedActivity());
    dialog.findViewById(R.id.btn_store_no_coin).performClick();
    assertEquals(StoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    // "change photo" on the image screen follows the same rule
    ImagePickerActivity screen = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
    // Built without an image extra. Clearing dialogs again makes the next latest dialog the
    // change-photo one.
    ShadowDialog.reset();
    screen.findViewById(R.id.lyt_icon_change_photo).performClick();
    Dialog changeDialog = ShadowDialog.getLatestDialog();
    assertTrue(changeDialog.isShowing());
    assertEquals(screen.getString(R.string.str_messages_need_coins_change_new_image),
        ((TextView) changeDialog.findViewById(R.id.txt_messages)).getText().toString());
    // The dialog explains that coins are needed to change the image, and no pick request starts.
    assertNull(shadowOf(screen).getNextStartedActivity());
  }
}
