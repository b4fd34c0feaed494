/*
 * Copies one text form of a saved colour to the clipboard, confirms it with a toast, then closes
 * the copy dialog. Kind 0 copies HEX built from the str_hash string and hexDigitsOf, 1 the
 * prepared RGB text, and any other value the HSV text. All of these are read from the owning
 * CopyMenuClickListener, and the clip's label is the colour's name.
 */
package ui.colors.listeners;

import android.content.ClipData;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.milera.colordetector.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import model.SavedColor;



public final class CopyClickListener implements View.OnClickListener {
    /**
     * CopyMenuClickListener wires the rows with 0 for HEX, 1 for RGB and 2 for HSV; any value
     * other than 0 or 1 gives HSV.
     */
    public final int kind;
    public final CopyMenuClickListener menuListener;
    public final AlertDialog dialog;

    public CopyClickListener(CopyMenuClickListener copyMenuClickListener, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.menuListener = copyMenuClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AlertDialog dialog = this.dialog;
        CopyMenuClickListener copyMenuClickListener = this.menuListener;
        switch (kind) {
            case 0: {
                String name = copyMenuClickListener.color.name;
                DetectorFragment detectorFragment = copyMenuClickListener.fragment;
                String hash = detectorFragment.context.getString(R.string.str_hash);
                SavedColor savedColor = copyMenuClickListener.color;
                // The clip text is the str_hash string followed by the hex digits; the toast below
                // rebuilds the same value.
                ClipData newPlainText = ClipData.newPlainText(name, hash + DetectorFragment.hexDigitsOf(savedColor));
                copyMenuClickListener.clipboard.setPrimaryClip(newPlainText);
                String value = detectorFragment.context.getString(R.string.str_hash) + DetectorFragment.hexDigitsOf(savedColor) + "\n";
                String copied = detectorFragment.getString(R.string.copied_to_clipboard);
                SpannableString spannableString = new SpannableString("HEX: " + value + copied);
                // "HEX: " is five chars, so span 0 to 5 bolds the label and its space; 1 is
                // Typeface.BOLD and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new StyleSpan(1), 0, 5, 33);
                // Duration 0 is Toast.LENGTH_SHORT; the toast shows the label and value, a
                // newline, then the copied_to_clipboard text.
                Toast.makeText(detectorFragment.getContext(), spannableString, 0).show();
                dialog.dismiss();
                return;
            }
            case 1: {
                String name2 = copyMenuClickListener.color.name;
                String rgbText = copyMenuClickListener.rgbText;
                // The RGB text arrives already formatted from CopyMenuClickListener and is copied
                // as is.
                ClipData newPlainText2 = ClipData.newPlainText(name2, rgbText);
                copyMenuClickListener.clipboard.setPrimaryClip(newPlainText2);
                String value2 = rgbText + "\n";
                Fragment baseFragment = copyMenuClickListener.fragment;
                String copied2 = baseFragment.getString(R.string.copied_to_clipboard);
                SpannableString spannableString2 = new SpannableString("RGB: " + value2 + copied2);
                spannableString2.setSpan(new StyleSpan(1), 0, 5, 33);
                Toast.makeText(baseFragment.getContext(), spannableString2, 0).show();
                dialog.dismiss();
                return;
            }
            default: {
                String name3 = copyMenuClickListener.color.name;
                String hsvText = copyMenuClickListener.hsvText;
                // The same steps as RGB, with the HSV text and the "HSV: " label.
                ClipData newPlainText3 = ClipData.newPlainText(name3, hsvText);
                copyMenuClickListener.clipboard.setPrimaryClip(newPlainText3);
                String value3 = hsvText + "\n";
                Fragment baseFragment2 = copyMenuClickListener.fragment;
                String copied3 = baseFragment2.getString(R.string.copied_to_clipboard);
                SpannableString spannableString3 = new SpannableString("HSV: " + value3 + copied3);
                spannableString3.setSpan(new StyleSpan(1), 0, 5, 33);
                Toast.makeText(baseFragment2.getContext(), spannableString3, 0).show();
                dialog.dismiss();
                return;
            }
        }
    }
}
