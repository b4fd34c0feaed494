/*
 * Copies one colour representation held by a ColorSaveListener to the clipboard when a row of the
 * copy dialog is tapped, then confirms with a toast and closes that dialog. The mode fixed at
 * construction picks the source fields: 0 uses hex, 1 joins name, dateFormat and date, and any
 * other value joins timeFormat, nameInput and dialog, each separated by ", ". The clip is stored
 * in the ConverterActivity's clipData field before it is set on the clipboard manager, so the
 * activity keeps the last copied value.
 */
package app.converter.listeners;

import android.content.ClipData;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.converter.ConverterActivity;

public final class ClipboardCopyListener implements View.OnClickListener {
    /**
     * The copy-choice dialog shared by all three rows; every branch dismisses it after copying.
     */
    public final AlertDialog dialog;
    /**
     * 0 selects the hex text, 1 the RGB text, and any other value the HSV text.
     */
    public final int mode;
    public final ColorSaveListener owner;
    public ClipboardCopyListener(ColorSaveListener owner, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                String hexText = owner.hex;
                    // owner.owner is only a ConverterActivity when the converter constructor built
                    // the owner, so this cast throws ClassCastException for any other owner.
                    ConverterActivity converterActivity = (ConverterActivity) owner.owner;
                    converterActivity.clipData = ClipData.newPlainText("text", hexText);
                    converterActivity.clipboardManager.setPrimaryClip(converterActivity.clipData);
                    SpannableString spannableString = new SpannableString("HEX: " + hexText + "\n" + converterActivity.getString(R.string.copied_to_clipboard));
                    // The span 0..5 covers exactly the five-character prefix "HEX: ", so only the
                    // label is bold; "RGB: " and "HSV: " below have the same width.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(converterActivity, spannableString, Toast.LENGTH_SHORT).show();
                    this.dialog.dismiss();
                break;
            }
            case 1: {
                String r = owner.name;
                // The casts hold because the converter constructor stores Strings in these Object
                // and Serializable fields; values "12", "34" and "56" would give the clip text
                // "12, 34, 56".
                String g = (String) owner.dateFormat;
                String b = (String) owner.date;
                ConverterActivity converterActivity = (ConverterActivity) owner.owner;
                converterActivity.clipData = ClipData.newPlainText("text", r + ", " + g + ", " + b);

                converterActivity.clipboardManager.setPrimaryClip(converterActivity.clipData);
                SpannableString spannableString = new SpannableString("RGB: " + r + ", " + g + ", " + b + "\n" + converterActivity.getString(R.string.copied_to_clipboard));
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(converterActivity, spannableString, Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                break;
            }
            default: {
                // Covers mode 2 and any other value not matched above.
                String h = (String) owner.timeFormat;;
                String s = (String) owner.nameInput;
                String v_1 = (String) owner.dialog;
                ConverterActivity converterActivity = (ConverterActivity) owner.owner;
                converterActivity.clipData = ClipData.newPlainText("text", h + ", " + s + ", " + v_1);

                converterActivity.clipboardManager.setPrimaryClip(converterActivity.clipData);
                SpannableString spannableString = new SpannableString("HSV: " + h + ", " + s + ", " + v_1 + "\n" + converterActivity.getString(R.string.copied_to_clipboard));
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(converterActivity, spannableString, Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                break;
            }
        }
    }
}
