package tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ui.colors.listeners.DetectorFragment;

/**
 * Deletes every saved colour off the main thread, then, on the main thread, fills the progress,
 * closes the progress dialog and reloads the now empty list. kind is kept as given (11).
 */
public final class DeleteTask implements Runnable {
    public final DetectorFragment fragment;
    public final ProgressBar progressBar;
    public final TextView statusView;
    public final AlertDialog dialog;
    public final int kind;

    public DeleteTask(DetectorFragment fragment, ProgressBar progressBar, TextView statusView, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Database work runs on the calling thread, which must not be the main one.
        fragment.database.colorDao().deleteAll();
        // Views and the adapter are touched only inside this posted block, on the handler's
        // thread.
        fragment.handler.post(() -> {
            progressBar.setProgress(progressBar.getMax());
            // Shows the maximum as a percent, e.g. "100%" for a maximum of 100.
            statusView.setText(progressBar.getMax() + "%");
            // Emptied first so the reload starts from an empty list.
            fragment.adapter.items.clear();
            fragment.reloadSavedColors();
            // Dismissed last, once the list shows the deletion.
            dialog.dismiss();
        });
    }
}
