/*
 * Handles a button of the Material screen's need-coins dialog: kind 2 opens the store with a fade
 * before the dialog closes, any other kind only closes it.
 */
package dialogs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

/**
 * Buttons of the Material need-coins dialog: kind 2 opens the store, any other kind goes back.
 */
public final class CoinDialogListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final MaterialDetailsActivity activity;

    public CoinDialogListener(int kind, AlertDialog dialog, MaterialDetailsActivity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The store is started from the Material activity, which stays on the back stack under it.
        if (kind == 2) {
            activity.startActivity(new Intent(activity, StoreActivity.class));
            activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        }
        // Runs for every kind, so any button closes the dialog.
        dialog.dismiss();
    }
}
