/*
 * Handles a button of the Material screen's sound dialog. Kind 0 copies the sound switch and the
 * pitch and speed seek bars from the activity into its preferences and shows a toast; every kind
 * then closes the dialog and rebuilds the options menu.
 */
package handlers;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

/**
 * Buttons of the Material sound dialog: kind 0 saves the settings, any other kind closes the
 * dialog and refreshes the toolbar's sound icon.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final MaterialDetailsActivity activity;

    public DialogActionListener(int kind, AlertDialog dialog, MaterialDetailsActivity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // The values are read straight from the activity's widgets when the button is pressed,
            // so any change made in the dialog is saved as it stands.
            activity.preferences.setSoundEnabled(activity.soundSwitch.isChecked());
            activity.preferences.setFinalValuePitch(activity.pitchSeekBar.getProgress());
            activity.preferences.setFinalValueSpeed(activity.speedSeekBar.getProgress());
            Toast.makeText(activity, activity.getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        // Rebuilding the menu also runs when nothing was saved, so the toolbar always shows what
        // the stored settings are.
        activity.invalidateOptionsMenu();
    }
}
