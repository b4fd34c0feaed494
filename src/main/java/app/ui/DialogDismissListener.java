/*
 * Handles the two buttons of the coin dialog built by MainButtonClickListener: it closes the
 * dialog and undoes what opening it paused, restarting the ripple, stopping the count's blinking
 * and resuming the app-name colour cycling at speed 2.0. Kind 0 only closes; any other kind first
 * opens the store screen with the activity's fade transition.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milera.colordetector.MainActivity;
import com.milera.colordetector.StoreActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final MainActivity activity;
    /**
     * The coin count view, which may carry the blinking animation started when the balance is
     * zero.
     */
    public final TextView countView;

    public DialogDismissListener(MainActivity mainActivity, TextView textView, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.countView = textView;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        View view2 = this.countView;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                mainActivity.rippleBackground.startRippleAnimation();
                view2.clearAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
            default:
                mainActivity.startActivity(new Intent(mainActivity, StoreActivity.class));
                int i2 = MainActivity.INITIAL_STATE;
                mainActivity.playFadeTransition();
                mainActivity.rippleBackground.startRippleAnimation();
                view2.clearAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
        }
    }
}
