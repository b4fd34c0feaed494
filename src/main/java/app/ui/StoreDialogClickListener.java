/*
 * Handles the dialog buttons set up by MainButtonClickListener. Every kind restarts the ripple,
 * dismisses the dialog and sets the app-name colour speed back to 2.0; kind 0 first opens this
 * app's store listing, and kind 3 first opens the store screen with the split transition.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.milera.colordetector.MainActivity;
import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;

public final class StoreDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public StoreDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Built from the running package name, so the listing matches the installed app.
                Uri parse = Uri.parse("market://details?id=" + mainActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // The flag set is chosen by API level, with 21 as the threshold.
                intent.addFlags(Build.VERSION.SDK_INT >= 21 ? 1476919296 : 1476427776);
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                }
                int i2 = MainActivity.INITIAL_STATE;
                mainActivity.playFadeTransition();
                mainActivity.rippleBackground.startRippleAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
            case 1:
                // Same restoration as the other kinds, with colour speed set before the dismiss.
                mainActivity.rippleBackground.startRippleAnimation();
                mainActivity.appNameView.setColorSpeed(2.0f);
                dialog.dismiss();
                return;
            case 2:
                mainActivity.rippleBackground.startRippleAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
            case 3:
                mainActivity.startActivity(new Intent(mainActivity, StoreActivity.class));
                // Replaces the default transition with the split pair; it must follow
                // startActivity to apply.
                mainActivity.overridePendingTransition(R.anim.split_enter, R.anim.split_exit);
                mainActivity.rippleBackground.startRippleAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
            default:
                mainActivity.rippleBackground.startRippleAnimation();
                dialog.dismiss();
                mainActivity.appNameView.setColorSpeed(2.0f);
                return;
        }
    }
}
