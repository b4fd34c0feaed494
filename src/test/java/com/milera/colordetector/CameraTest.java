/*
 * Exercises the camera screen from the main menu onward: requestFromMenu follows menu entry 0 into
 * RequestActivity, and openCamera grants the camera permission first, so the request leads
 * straight to CameraActivity with a preview surface created by hand. The tests then feed synthetic
 * NV21 frames, click the screen's controls and check texts, dialogs, camera parameters and the
 * static coin count in StoreActivity. A back-facing camera is registered before each test and
 * cleared afterwards, together with the coins, because both are static and would otherwise leak
 * between tests.
 */
package com.milera.colordetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppHelper;
import camera.CameraSurfaceView;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.permission.RequestActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
  /**
   * Started intents are read from this activity's shadow, so requestFromMenu sets it before any
   * test inspects them.
   */
  private MainActivity main;

  @Before
  public void backCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
  }

  @After
  public void reset() {
    ShadowCamera.clearCameraInfo();
    StoreActivity.currentCoin = 0;
  }

  /** Menu entry 0 -> RequestActivity; returns RequestActivity after its onCreate. */
  private RequestActivity requestFromMenu() {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Drops whatever MainActivity started during its own setup, so the next started intent is the
    // one from the menu click.
    shadowOf(main).clearNextStartedActivities();
    RecyclerView menu = main.findViewById(R.id.recyclerView);
    menu.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent request = shadowOf(main).getNextStartedActivity();
    assertEquals(RequestActivity.class.getName(), request.getComponent().getClassName());
    // Arrays.asList compares array contents, so the request must ask for exactly the camera
    // permission.
    assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.getStringArrayExtra("permissions")));
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class, request).setup().get();
    // Runs work that RequestActivity posted to the main thread before the caller checks what main
    // started.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Permission granted: the camera screen opens from the menu and its preview surface is up. */
  private CameraActivity openCamera() {
    // Granted in advance, so the request completes without a prompt and main starts the camera
    // screen.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    requestFromMenu();
    Intent camera = shadowOf(main).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
    ShadowLooper.idleMainLooper();
    // the system creates and sizes the preview surface
    CameraSurfaceView surface = screen.cameraController.preview;
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
    // The surface callbacks are driven by hand: each registered callback is told the surface
    // exists, then the surface-changed event passes the view's own size and the NV21 format.
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
    holder.emitSurfaceChanged(ImageFormat.NV21, surface.getWidth(), surface.getHeight());
    return screen;
  }

  /** A finger on the pointer view; the pointer stands circleSpace above it, at height y. */
  private static void pointAt(CameraActivity screen, View pointer, int y) {
    pointer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
        pointer.getWidth() / 2f, y + screen.circleSpace, 0));
  }

  @Test
  public void grantedCameraShowsTheColourOfAFedFrameAndSpeaksItOnPause() {
    new AppHelper(RuntimeEnvironment.getApplication()).setSoundEnabled(true);
    CameraActivity screen = openCamera();
    // The fed frame must match the preview size the controller chose.
    Camera.Size size = screen.cameraController.previewSize;
    // NV21 frame, left half Y=81, V=240, U=90 -> (254, 0, 0), right half Y=44, V=108, U=254 ->
    // (0, 0, 255); the back camera is shown turned 90 degrees: red on top, blue below
    int pixels = size.width * size.height;
    // NV21 holds a full Y plane of width×height bytes followed by interleaved V and U bytes at
    // half resolution, hence a length of pixels × 3/2.
    byte[] frame = new byte[pixels * 3 / 2];
    for (int i = 0; i < frame.length; i += 2) {
      // In the chroma part each row is also width bytes long, so the offset past the Y plane taken
      // modulo width still splits it into left and right halves.
      boolean left = (i < pixels ? i : i - pixels) % size.width < size.width / 2;
      // 240 and 254 lie outside the byte range and are cast to fit the array.
      byte[] yvu = left ? new byte[] {81, (byte) 240, 90} : new byte[] {44, 108, (byte) 254};
      // Y-plane positions get the luma value in both bytes, and chroma positions get V then U.
      frame[i] = i < pixels ? yvu[0] : yvu[1];
      frame[i + 1] = i < pixels ? yvu[0] : yvu[2];
    }
    View pointer = screen.findViewById(R.id.layout_pointer_view);
    // Three quarters of the way down the pointer view falls in the lower, blue half of the turned
    // image.
    pointAt(screen, pointer, pointer.getHeight() * 3 / 4);
    shadowOf(screen.cameraController.camera).invokePreviewCallback(frame);
    // Pure blue is itself a listed colour, so the detected code and the name agree.
    assertEquals("#0000FF", ((TextView) screen.findViewById(R.id.txt_detected_code)).getText().toString());
    assertEquals("Blue", ((TextView) screen.findViewById(R.id.txt_color_name)).getText().toString());
    pointAt(screen, pointer, pointer.getHeight() / 4);
    shadowOf(screen.cameraController.camera).invokePreviewCallback(frame);

    // The red half decodes to 254 red, so the exact code reads #FE0000 while the nearest named
    // colour is #FF0000, Red.
    assertEquals("#FE0000", ((TextView) screen.findViewById(R.id.txt_detected_code)).getText().toString());
    assertEquals("#FF0000", ((TextView) screen.findViewById(R.id.txt_color_name_code)).getText().toString());
    assertEquals("Red", ((TextView) screen.findViewById(R.id.txt_color_name)).getText().toString());

    // tap pauses the preview and speaks the name
    screen.findViewById(R.id.play_pause_button).performClick();
    // Pausing stops the camera preview and, because sound was enabled at the start, speaks the
    // current name.
    assertTrue(screen.paused);
    assertFalse(shadowOf(screen.cameraController.camera).isPreviewing());
    assertEquals("Red", shadowOf(screen.textToSpeech).getLastSpokenText());

    // paused, the name card copies the nearest hex and saves with a coin
    StoreActivity.currentCoin = 1;
    int saved = screen.database.colorDao().getAll().size();
    screen.findViewById(R.id.lyt_code_of_color_name_clicked).performClick();
    Dialog named = ShadowDialog.getLatestDialog();
    named.findViewById(R.id.btn_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("#FF0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // The card is clicked again so the latest dialog used for the save button is a fresh one.
    screen.findViewById(R.id.lyt_code_of_color_name_clicked).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
    assertEquals(saved + 1, screen.database.colorDao().getAll().size());
    assertEquals(0, StoreActivity.currentCoin);

    // A second tap resumes the preview.
    screen.findViewById(R.id.play_pause_button).performClick();
    assertTrue(shadowOf(screen.cameraController.camera).isPreviewing());
  }

  @Test
  public void flashTogglesTheTorchAndZoomAndTheFrontCameraFollowTheCoinRule() {
    CameraActivity screen = openCamera();
    // The flash feature is declared, and the parameters are set to flash off with torch supported,
    // so the flash button has a mode to switch to.
    shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    Camera camera = screen.cameraController.camera;
    Camera.Parameters parameters = camera.getParameters();
    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
    camera.setParameters(parameters);
    screen.findViewById(R.id.lyt_icon_flash).performClick();
    assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    // Turning on the torch keeps the preview running.
    assertTrue(shadowOf(camera).isPreviewing());

    // Opening the zoom bar costs the single coin given here.
    StoreActivity.currentCoin = 1;
    screen.findViewById(R.id.lyt_icon_zoom_and_view_color_name).performClick();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.lyt_zoomable).getVisibility());
    assertEquals(0, StoreActivity.currentCoin);
    // the bar's ends apply the camera's own zoom range, 0 to its maximum
    screen.cameraController.cameraParameters.set("zoom-supported", "true");
    screen.cameraController.cameraParameters.set("max-zoom", "30");
    SeekBar zoom = screen.findViewById(R.id.camera_zoomable);
    // Pairs of bar progress and expected camera zoom: 10 passes through unchanged, 60 lies past
    // the maximum and ends at 30, and 0 returns to no zoom.
    int[][] progressToZoom = {{10, 10}, {60, 30}, {0, 0}};
    for (int[] step : progressToZoom) {
      zoom.setProgress(step[0]);
      assertEquals("progress " + step[0], step[1], camera.getParameters().getZoom());
    }

    // no coin left: the front camera is refused with the need-coins dialog and the preview pauses
    ShadowDialog.reset();
    screen.findViewById(R.id.lyt_icon_switch_camera_and_view_color_detected).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(screen.useFrontCamera);
    assertTrue(screen.paused);

    // while paused the flash is refused with its message
    screen.findViewById(R.id.lyt_icon_flash).performClick();
    assertEquals(screen.getString(R.string.str_play_first_before_turn_on_the_flash), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void soundDialogTurnsSoundOffAndSavesThePitch() {
    new AppHelper(RuntimeEnvironment.getApplication()).setSoundEnabled(true);
    CameraActivity screen = openCamera();
    // Opening the sound dialog pauses the preview.
    screen.findViewById(R.id.lyt_icon_sound_setting).performClick();
    assertTrue(screen.paused);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.btn_turn_on_off).performClick();
    // After the toggle, the button offers to turn sound back on and the pitch bar is disabled.
    assertEquals(screen.getString(R.string.strTurnOn), ((TextView) dialog.findViewById(R.id.btn_turn_on_off)).getText().toString());
    assertFalse(dialog.findViewById(R.id.seek_bar_pitch).isEnabled());
    ((SeekBar) dialog.findViewById(R.id.seek_bar_pitch)).setProgress(70);
    assertEquals("70%", ((TextView) dialog.findViewById(R.id.pith_value)).getText().toString());
    dialog.findViewById(R.id.btn_save_settings).performClick();
    assertFalse(dialog.isShowing());
    // After the save, the helper reads sound as off and the pitch as 70.
    assertFalse(screen.helper.getSoundEnabled(true));
    assertEquals(70, screen.helper.getFinalValuePitch());
  }

  @Test
  public void deniedPermissionExplainsAndOffersTheAppSettings() {
    // an interrupted request comes back with no results and grants nothing
    RequestActivity interrupted = requestFromMenu();
    shadowOf(main).clearNextStartedActivities();
    interrupted.onRequestPermissionsResult(1000, new String[0], new int[0]);
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(main).getNextStartedActivity());

    RequestActivity request = requestFromMenu();
    shadowOf(main).clearNextStartedActivities(); // the system permission prompt
    // A camera denial makes RequestActivity finish and start nothing on main, leaving main showing
    // the camNeedPerm dialog.
    request.onRequestPermissionsResult(1000, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    ShadowLooper.idleMainLooper();
    assertTrue(request.isFinishing());
    assertNull(shadowOf(main).getNextStartedActivity());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(main.getString(R.string.camNeedPerm),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // The positive button opens this app's details page in the system settings, addressed by a
    // package: URI.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    Intent settings = shadowOf(main).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + main.getPackageName(), settings.getData().toString());
  }
}
