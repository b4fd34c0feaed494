/*
 * Asks for confirmation, then shares a saved colour as plain text through the system chooser. The
 * options dialog that launched it closes as soon as the confirmation appears, before the user
 * answers.
 */
package ui.colors.listeners;

import android.content.Intent;
import android.view.View;

import com.milera.colordetector.R;

import androidx.appcompat.app.AlertDialog;

import model.SavedColor;

public final class ShareClickListener implements View.OnClickListener {
    public final DetectorFragment fragment;
    public final SavedColor color;
    public final String rgbText;
    public final String hsvText;
    public final AlertDialog dialog;

    public ShareClickListener(DetectorFragment detectorFragment, SavedColor savedColor, String rgbText, String hsvText, AlertDialog dialog) {
        this.fragment = detectorFragment;
        this.color = savedColor;
        this.rgbText = rgbText;
        this.hsvText = hsvText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DetectorFragment detectorFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(detectorFragment.context, R.style.dialogThemeAll);
        String message = detectorFragment.context.getResources().getString(R.string.share_as_text);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.str_share, null);
        builder.setNegativeButton(R.string.strCancel, null);
        AlertDialog shareDialog = builder.create();
        shareDialog.show();
        // Set after show() so that getButton(-1), the positive button, exists.
        // Share confirmed: the name, HEX, RGB and HSV go out as plain text.
        shareDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The text is the name, then lines "HEX: #" with hexDigitsOf, "RGB: " with rgbText and
            // "HSV: " with hsvText.
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.color.name + "\nHEX: #" + DetectorFragment.hexDigitsOf(this.color) + "\nRGB: " + this.rgbText + "\nHSV: " + this.hsvText);
            // The chooser lets the user pick the receiving app, and its title is the str_share
            // string.
            detectorFragment.startActivity(Intent.createChooser(shareIntent, detectorFragment.getString(R.string.str_share)));
            // Needed because a listener set through getButton replaces the dialog's built-in close
            // on click.
            shareDialog.dismiss();
        });
        this.dialog.dismiss();
    }
}
