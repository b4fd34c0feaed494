/*
 * Handles three main-screen buttons by kind: 0 the settings icon, 1 the app icon, any other the
 * store icon, each playing the dash animation on its icon. Settings and store open their screens
 * with a fade. The app icon builds a dialog whose content and button handlers depend on the
 * premium flag, then the basic flag, then the coin balance. Opening it pauses the ripple and
 * app-name colours, which the dialog's button listeners restart.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milera.colordetector.MainActivity;
import com.milera.colordetector.R;
import com.milera.colordetector.RippleBackground;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.StoreActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                Animation loadAnimation = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.button_dash);
                loadAnimation.setInterpolator(mainActivity.actionListener);
                mainActivity.settingsIcon.startAnimation(loadAnimation);
                // When privacy options are required and the user is not premium, the tap rebuilds
                // the options menu and opens the privacy popup anchored to the icon instead of
                // settings. A premium user, or anyone when options are not required, goes straight
                // to settings.
                if (mainActivity.consentInfo.getPrivacyOptionsRequirementStatus() == com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    if (mainActivity.prefs.getPremiumVersion() == 0) {
                        mainActivity.invalidateOptionsMenu();
                        mainActivity.privacySettingsPopupMenu(view);
                        return;
                    }
                    intent = new Intent(mainActivity, SettingsActivity.class);
                } else {
                    intent = new Intent(mainActivity, SettingsActivity.class);
                }
                mainActivity.startActivity(intent);
                mainActivity.playFadeTransition();
                return;
            case 1:
                mainActivity.getClass();
                // Inflated with no parent because the AlertDialog hosts it; since the dialog is
                // made non-cancelable below, back and outside taps cannot close it and one of its
                // two buttons must.
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_check_version, (ViewGroup) null);
                AlertDialog create = new AlertDialog.Builder(mainActivity, R.style.dialogThemeAll).create();
                TextView textView = (TextView) inflate.findViewById(R.id.txt_title);
                TextView textView2 = (TextView) inflate.findViewById(R.id.txt_count);
                TextView textView3 = (TextView) inflate.findViewById(R.id.txt_coins);
                TextView textView4 = (TextView) inflate.findViewById(R.id.txt_messages_app_version);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.lyt_message_premium_version);
                Button button = (Button) inflate.findViewById(R.id.btn_negative_app_version);
                Button button2 = (Button) inflate.findViewById(R.id.btn_positive_app_version);
                View.OnClickListener storeDialogClickListener;
                // Premium (any non-zero premium flag) shows the premium block and turns the
                // positive button into a rate button; basic (non-zero basic flag) shows the
                // subscribed text; otherwise the coin balance is shown.
                if (mainActivity.prefs.getPremiumVersion() == 0) {
                    linearLayout.setVisibility(8);
                    textView4.setVisibility(0);
                    if (mainActivity.prefs.getBasicVersion() == 0) {
                        // A stored balance of 0 leaves the static balance untouched, so a non-zero
                        // value already in StoreActivity.currentCoin is still shown; a stored 5
                        // replaces it and shows 5.
                        if (mainActivity.prefs.getPreferences().getInt("currentCoin", 0) != 0) {
                            StoreActivity.currentCoin = mainActivity.prefs.getPreferences().getInt("currentCoin", 0);
                        }
                        textView2.setVisibility(0);
                        textView3.setVisibility(0);
                        textView.setText(mainActivity.getString(R.string.str_you_have));
                        // With zero coins the free-version message is used and the count blinks in
                        // red; any other balance shows still, in the coin colour. The balance is
                        // wrapped in bold tags that Html.fromHtml renders.
                        if (StoreActivity.currentCoin == 0) {
                            textView4.setText(Html.fromHtml(mainActivity.getString(R.string.alert_messages_free_version, "<b>" + StoreActivity.currentCoin + "</b>")));
                            textView2.setText(String.valueOf(StoreActivity.currentCoin));
                            textView2.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.blinking_animation));
                            textView2.setTextColor(mainActivity.getResources().getColor(R.color.red_500));
                        } else {
                            textView4.setText(Html.fromHtml(mainActivity.getString(R.string.alert_messages_free_version_get_more_coins, "<b>" + StoreActivity.currentCoin + "</b>")));
                            textView2.setText(String.valueOf(StoreActivity.currentCoin));
                            textView2.clearAnimation();
                            textView2.setTextColor(mainActivity.getResources().getColor(R.color.color_coins));
                        }
                        textView3.setText(mainActivity.getString(R.string.str_coins));
                        // Negative only closes; positive also opens the store. Both get the count
                        // view so they can stop its blinking.
                        button.setOnClickListener(new DialogDismissListener(mainActivity, textView2, create, 0));
                        storeDialogClickListener = new DialogDismissListener(mainActivity, textView2, create, 1);
                    } else {
                        textView2.setVisibility(8);
                        textView3.setVisibility(8);
                        textView.setText(mainActivity.getString(R.string.alert_title_subscribed));
                        textView4.setText(mainActivity.getString(R.string.alert_messages_subscribed));
                        // Kind 2 only closes; kind 3 opens the store screen with the split
                        // transition before closing.
                        button.setOnClickListener(new StoreDialogClickListener(mainActivity, create, 2));
                        storeDialogClickListener = new StoreDialogClickListener(mainActivity, create, 3);
                    }
                } else {
                    textView2.setVisibility(8);
                    textView3.setVisibility(8);
                    textView.setText(mainActivity.getString(R.string.alert_title_premium));
                    textView4.setVisibility(8);
                    linearLayout.setVisibility(0);
                    button2.setText(mainActivity.getString(R.string.strRate));
                    // Kind 4 falls to the default branch and just closes; kind 0 opens this app's
                    // store listing.
                    button.setOnClickListener(new StoreDialogClickListener(mainActivity, create, 4));
                    storeDialogClickListener = new StoreDialogClickListener(mainActivity, create, 0);
                }
                button2.setOnClickListener(storeDialogClickListener);
                create.setCancelable(false);
                create.setView(inflate);
                create.show();
                // Speed 0 pauses the app-name colours and the ripple set is ended; the button
                // listeners later set speed 2.0 and restart the ripple.
                mainActivity.appNameView.setColorSpeed(0.0f);
                RippleBackground rippleBackground = mainActivity.rippleBackground;
                // Checked so end runs only on a running animation and the flag stays in step with
                // it.
                if (rippleBackground.animationRunning) {
                    rippleBackground.animatorSet.end();
                    rippleBackground.animationRunning = false;
                }
                Animation loadAnimation2 = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.button_dash);
                loadAnimation2.setInterpolator(mainActivity.actionListener);
                mainActivity.appIcon.startAnimation(loadAnimation2);
                return;
            default:
                Animation loadAnimation3 = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.button_dash);
                loadAnimation3.setInterpolator(mainActivity.actionListener);
                mainActivity.storeIcon.startAnimation(loadAnimation3);
                // Opened whatever the premium or consent state.
                mainActivity.startActivity(new Intent(mainActivity, StoreActivity.class));
                mainActivity.playFadeTransition();
                return;
        }
    }
}
