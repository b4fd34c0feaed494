package ui.colors.listeners;

import android.view.View;

import com.google.android.gms.internal.ads.in0;
import com.milera.colordetector.R;

import app.adapters.AlertParams;
import app.adapters.Dialog2;

import model.SavedColor;

/**
 * Shows a share confirmation and closes the calling dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final DetectorFragment fragment;
    public final SavedColor color;
    public final String rgbText;
    public final String hsvText;
    public final Dialog2 dialog;

    public ShareClickListener(DetectorFragment detectorFragment, SavedColor savedColor, String rgbText, String hsvText, Dialog2 dialog) {
        this.fragment = detectorFragment;
        this.color = savedColor;
        this.rgbText = rgbText;
        this.hsvText = hsvText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DetectorFragment detectorFragment = this.fragment;
        in0 builder = new in0(detectorFragment.context, R.style.dialogThemeAll);
        String message = detectorFragment.context.getResources().getString(R.string.share_as_text);
        ((AlertParams) builder.n).message = message;
        builder.i(R.string.str_share, null);
        builder.h(R.string.strCancel);
        Dialog2 shareDialog = builder.c();
        shareDialog.show();
        // Set after show() so that getButton(-1), the positive button, exists.
        shareDialog.getButton(-1).setOnClickListener(new androidx.appcompat.widget.d_2(this, 5, shareDialog));
        this.dialog.dismiss();
    }
}
