/*
 * Handles a button in a ConverterActivity dialog. Every mode makes the activity's mainLayout
 * visible again and dismisses the dialog, and any mode other than 0 or 1 first opens StoreActivity
 * with a fade transition.
 */
package app.converter.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.converter.ConverterActivity;

import models.RgbColor;

public final class ConverterClickListener implements View.OnClickListener {

    /**
     * Closed on every click, whatever the mode.
     */
    public final AlertDialog dialog;
    public final ConverterActivity activity;
    public final int mode;

    public ConverterClickListener(ConverterActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode){
            // Modes 0 and 1 do the same thing: restore mainLayout and close the dialog.
            case 0 : {
                activity.mainLayout.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                break;
            }

            case 1 : {
                activity.mainLayout.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                break;
            }
            default:{
                Intent toStoreIntent = new Intent(activity, StoreActivity.class);
                activity.startActivity(toStoreIntent);
                RgbColor sharedRgbColor = ConverterActivity.sharedRgbColor;
                // Transitions
                activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                activity.mainLayout.setVisibility(View.VISIBLE);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
