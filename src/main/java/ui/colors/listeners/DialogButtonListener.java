/*
 * Handles a button in one of the fragment's dialogs, chosen by kind. 0, 2 and 3 only dismiss, 1
 * saves the sound settings, and any other value starts DeleteTask behind a progress dialog.
 */
package ui.colors.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milera.colordetector.R;

import androidx.appcompat.app.AlertDialog;

import tasks.DeleteTask;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final DetectorFragment fragment;
    public final AlertDialog dialog;

    public DialogButtonListener(DetectorFragment fragment, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DetectorFragment detectorFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // The switch and the two seek bars are read at click time and written to settings
                // before the toast and the dismiss.
                detectorFragment.settings.setSoundEnabled(detectorFragment.soundSwitch.isChecked());
                detectorFragment.settings.setFinalValuePitch(detectorFragment.pitchSeekBar.getProgress());
                detectorFragment.settings.setFinalValueSpeed(detectorFragment.speedSeekBar.getProgress());
                Toast.makeText(detectorFragment.context, detectorFragment.getString(R.string.settings_saved), 0).show();
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default: {
                View progressView = LayoutInflater.from(detectorFragment.context).inflate(R.layout.dialog_deleting_progress, null);
                AlertDialog progressDialog = new AlertDialog.Builder(detectorFragment.context, R.style.dialogThemeAll).create();
                ProgressBar progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
                TextView statusView = (TextView) progressView.findViewById(R.id.txt_status);
                // The progress bar, status text and progress dialog go to DeleteTask on a new
                // thread, which is started before the dialog is shown.
                new Thread(new DeleteTask(detectorFragment, progressBar, statusView, progressDialog, 11)).start();
                // Not cancelable, so back or an outside tap cannot close it while the task still
                // holds it.
                progressDialog.setCancelable(false);
                progressDialog.setView(progressView);
                progressDialog.show();
                // The dialog that was clicked closes, while the progress dialog stays.
                dialog.dismiss();
                return;
            }
        }
    }
}
