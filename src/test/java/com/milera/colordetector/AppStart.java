/*
 * Launches MainActivity through its full lifecycle, walks the decor view tree to print every
 * visible, non-empty text, and draws the laid-out window into a PNG. NATIVE graphics mode makes
 * the drawing produce real pixels.
 */
package com.milera.colordetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** README's start command: starts the app as Android does, prints the screen's texts, writes it to target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    // setup runs create, start, resume and the first layout, so the decor view already has the
    // size used for the bitmap.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = activity.getWindow().getDecorView();
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    new File("target/screens").mkdirs();
    try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen written to target/screens/main.png");
  }

  private static void print(View view) {
    // A view that is invisible or gone is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
