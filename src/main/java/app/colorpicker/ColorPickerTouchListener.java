/*
 * Handles touches on a zoomable image. While picking is off or no host is attached, events go to
 * the zoom handling in the superclass. Otherwise the touched pixel is read from bitmap and shown
 * in the hosting ImagePickerActivity as a swatch, a hex code, a nearest colour name and a marker
 * on the picker view. pickerHost is cast to ImagePickerActivity, so it must be one, and bitmap
 * must be set before picking is enabled because the clamping reads its size.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.allcontent.image.view.PickerView;

import photo.ImageZoomAttacher;

import util.TextHelper;

public final class ColorPickerTouchListener extends ImageZoomAttacher {
    public OnColorPickedListener pickerHost;
    public Bitmap bitmap;
    public boolean enabled;
    public int circleOffset;

    public ColorPickerTouchListener(ImageView view) {
        super(view);
        this.enabled = false;
        // Picking samples the view's drawing cache, which is only built while enabled.
        view.setDrawingCacheEnabled(true);
        Resources resources = view.getContext().getResources();
        this.circleOffset = resources.getDimensionPixelOffset(R.dimen.space_circle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled || this.pickerHost == null) {
            return super.onTouch(v, event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The sample point sits circleOffset pixels above the finger, so the ring drawn around it
        // is not hidden under the fingertip.
        int y2 = y - this.circleOffset;

        if (x < 0) {
            x = 0;
        } else if (x > this.bitmap.getWidth() - 1) {
            x = this.bitmap.getWidth() - 1;
        }

        // x and y are clamped separately into the bitmap; with an offset of 40, a touch at y 25
        // gives y2 -15 and samples row 0.
        if (y2 < 0) {
            y = 0;
        } else if (y2 > this.bitmap.getHeight() - 1) {
            y = this.bitmap.getHeight() - 1;
        } else {
            y = y2;
        }

        int[] colorRgb = new int[3];
        int color = this.bitmap.getPixel(x, y);

        OnColorPickedListener pickerHost = this.pickerHost;
        ImagePickerActivity imagePickerActivity = (ImagePickerActivity) pickerHost;
        // Rebuilding the colour through Color.rgb drops alpha, so a half-transparent 0x80FF0000
        // becomes opaque 0xFFFF0000 for the swatch and texts.
        int color2 = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        colorRgb[0] = Color.red(color2);
        colorRgb[1] = Color.green(color2);
        colorRgb[2] = Color.blue(color2);
        imagePickerActivity.pickedBackground.setBackgroundColor(color2);
        imagePickerActivity.colorNameHex = TextHelper.nearestHex(colorRgb);
        String colorcode = imagePickerActivity.colorNameHex.toUpperCase();
        imagePickerActivity.pickedColorHex = TextHelper.toHex(colorRgb);
        String rgb = imagePickerActivity.pickedColorHex.toUpperCase();
        String colorname = "" + TextHelper.getColorName(imagePickerActivity.colorNameHex);
        // colorNameHex feeds both the name lookup and Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        imagePickerActivity.colorNameBackground.setBackgroundColor(Color.parseColor(imagePickerActivity.colorNameHex));

        // the comparison result is not used; the texts are always set
        imagePickerActivity.txtColorName.getTag().equals("layoutName");
        imagePickerActivity.txtColorName.setText(colorname);
        imagePickerActivity.txtColorNameCode.setText(colorcode);
        imagePickerActivity.txtPickedCode.setText(rgb);
        // The marker goes at the clamped sample point, not the raw touch, and keeps the original
        // colour, alpha included.
        PickerView pickerView = imagePickerActivity.pickerView;
        pickerView.isClear = false;
        pickerView.centerX = (int) x;
        pickerView.centerY = (int) y;
        pickerView.color = color;
        pickerView.ringPaint.setColor(color);
        pickerView.invalidate();
        imagePickerActivity.colorPicked = true;

        // Text colour follows the brightness of the picked colour, white on dark and black
        // otherwise, to keep the codes readable.
        if (TextHelper.isDark(colorRgb)) {
            imagePickerActivity.txtColorNameCode.setTextColor(Color.WHITE);
            imagePickerActivity.txtPickedCode.setTextColor(Color.WHITE);
        } else {
            imagePickerActivity.txtColorNameCode.setTextColor(Color.BLACK);
            imagePickerActivity.txtPickedCode.setTextColor(Color.BLACK);
        }
        // super.onTouch is not called on this path, so while picking the zoom logic never sees
        // these events.
        return true;
    }

}
