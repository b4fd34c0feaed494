/*
 * Opens the copy dialog for a saved colour and binds its HEX, RGB and HSV rows to
 * CopyClickListener kinds 0, 1 and 2. Each of those holds this listener and reads the colour,
 * clipboard and prepared texts from it. The dialog that launched it closes after the copy dialog
 * is shown.
 */
package ui.colors.listeners;

import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.milera.colordetector.R;

import androidx.appcompat.app.AlertDialog;

import model.SavedColor;

public final class CopyMenuClickListener implements View.OnClickListener {
    public final SavedColor color;
    public final ClipboardManager clipboard;
    public final AlertDialog dialog;
    public final DetectorFragment fragment;
    /**
     * Preformatted HSV and RGB strings that CopyClickListener copies verbatim.
     */
    public final String hsvText;
    public final String rgbText;

    public CopyMenuClickListener(DetectorFragment detectorFragment, SavedColor savedColor, ClipboardManager clipboardManager, String rgbText, String hsvText, AlertDialog dialog) {
        this.fragment = detectorFragment;
        this.color = savedColor;
        this.clipboard = clipboardManager;
        this.rgbText = rgbText;
        this.hsvText = hsvText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DetectorFragment detectorFragment = this.fragment;
        View inflate = LayoutInflater.from(detectorFragment.context).inflate(R.layout.dialog_more_copy, null);
        AlertDialog copyDialog = new AlertDialog.Builder(detectorFragment.context, R.style.dialogThemeAll).create();
        LinearLayout hexLayout = (LinearLayout) inflate.findViewById(R.id.lyt_copy_hex);
        LinearLayout rgbLayout = (LinearLayout) inflate.findViewById(R.id.lyt_copy_rgb);
        LinearLayout hsvLayout = (LinearLayout) inflate.findViewById(R.id.lyt_copy_hsv);
        // All three rows share copyDialog, so whichever row is tapped closes it.
        hexLayout.setOnClickListener(new CopyClickListener(this, copyDialog, 0));
        rgbLayout.setOnClickListener(new CopyClickListener(this, copyDialog, 1));
        hsvLayout.setOnClickListener(new CopyClickListener(this, copyDialog, 2));
        copyDialog.setCancelable(true);
        copyDialog.setView(inflate);
        copyDialog.show();
        this.dialog.dismiss();
    }
}
