/*
 * Handles clicks on the buttons of the camera activity's dialogs, one listener per button, with
 * the constructor's action code choosing what onClick does. Every branch dismisses the dialog the
 * listener was built with. Other branches also copy a code text to the clipboard with a toast,
 * refresh the sound icon, save the sound settings from the switch and seek bars, or open
 * StoreActivity with a transition. Closing branches call togglePlaybackView when the activity's
 * paused flag is set. This pairs with SaveColorClickListener, which calls it before showing its
 * coin dialog when the flag is not set.
 */
package app.camera.listeners;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;


import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;

import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 12 each have their own branch, and any other value falls to the default branch,
     * which copies the name code. SaveColorClickListener passes 6 for its coin dialog's back
     * button and 7 for its store button.
     */
    public final int action;
    public final CameraActivity activity;
    public final AlertDialog dialog;

    public ActionClickListener(CameraActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SpannableString spannableString;
        String edittext;
        CameraActivity current;
        ImageView soundIcon;
        String str;
        StringBuilder sb;
        int el;
        Intent intent;

        // The action value selects which dialog button this listener serves.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            // Copies the detected code text upper-cased with the default locale, so "ab12" lands
            // on the clipboard as "AB12". The same upper-cased text is shown in the toast.
            case 1:
                sb = new StringBuilder();
                edittext = sb.append(this.activity.detectedCodeText.getText().toString()).append("").toString();
                Locale secondLocale = Locale.getDefault();

                String secondText = edittext.toUpperCase(secondLocale);

                ClipData secondClip = ClipData.newPlainText("text", secondText);
                this.activity.clipboardManager.setPrimaryClip(secondClip);

                CameraActivity secondOwner = this.activity;
                str = secondOwner.detectedLabel.getText().toString();
                edittext = this.activity.getString(R.string.copied_to_clipboard);
                // The toast text is the label, the space string, the code, the space_below string
                // and the copied message. The bold span runs from 0 to the label's length, so with
                // the label "Hex" only characters 0 to 2 are bold.
                spannableString = new SpannableString(new StringBuilder(str).append(this.activity.getString(R.string.str_space)).append(secondText).append(this.activity.getString(R.string.str_space_below)).append(edittext).toString());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(this.activity, spannableString, Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                break;

            case 2:
                this.dialog.dismiss();
                // Reads the sound flag back from helper, so the icon shows the stored setting
                // rather than the switch's current state.
                if (this.activity.helper.getSoundEnabled(false)) {
                    soundIcon = this.activity.soundIcon;
                    el = R.drawable.ic_sound_on;
                } else {
                    soundIcon = this.activity.soundIcon;
                    el = R.drawable.ic_sound_off;
                }

                soundIcon.setImageResource(el);
                // togglePlaybackView is called only when the paused flag is set, and an unpaused
                // activity is left as it is.
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;
            case 3:
                // The switch state and both seek bar values are written into helper before the
                // toast, the dismiss and the playback toggle.
                current = this.activity;
                boolean checked = current.soundSwitch.isChecked();
                current.helper.setSoundEnabled(checked);
                current = this.activity;
                el = current.pitchSeekBar.getProgress();
                current.helper.setFinalValuePitch(el);
                current = this.activity;
                el = current.speedSeekBar.getProgress();
                current.helper.setFinalValueSpeed(el);
                current = this.activity;
                str = current.getString(R.string.settings_saved);
                Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;

            case 4:
                this.dialog.dismiss();
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;

            // overridePendingTransition comes right after startActivity so the fade animations
            // apply to this StoreActivity launch.
            case 5:
                current = this.activity;
                intent = new Intent(this.activity, StoreActivity.class);
                current.startActivity(intent);
                el = CameraActivity.transitionState;
                current = this.activity;
                current.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.dialog.dismiss();
                break;
            // Back button of SaveColorClickListener's zero-coin dialog. It toggles playback only
            // when the paused flag is set.
            case 6:
                this.dialog.dismiss();
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;
            // Store button of that coin dialog. It opens StoreActivity with a fade and leaves
            // playback alone.
            case 7:
                current = this.activity;
                intent = new Intent(this.activity, StoreActivity.class);
                current.startActivity(intent);
                el = CameraActivity.transitionState;
                current = this.activity;
                current.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.dialog.dismiss();
                break;
            case 8:
                this.dialog.dismiss();
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;

            // Same as the other store branches, except that it uses the split animations instead
            // of the fade.
            case 9:
                current = this.activity;
                intent = new Intent(this.activity, StoreActivity.class);
                current.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.split_enter, R.anim.split_exit);
                this.dialog.dismiss();
                break;
            case 10:
                this.dialog.dismiss();
                if (this.activity.paused) {
                    current = this.activity;
                    current.togglePlaybackView();
                }
                break;

            case 11:
                current = this.activity;
                intent = new Intent(this.activity, StoreActivity.class);
                current.startActivity(intent);
                el = CameraActivity.transitionState;
                current = this.activity;
                current.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.dialog.dismiss();
                break;

            // Only dismisses. Unlike 4, 6, 8 and 10, it never touches playback.
            case 12:
                this.dialog.dismiss();

                break;
            // Same steps as case 1, but with nameCodeText as the copied code and nameText as the
            // bold label.
            default:
                sb = new StringBuilder();
                edittext = sb.append(this.activity.nameCodeText.getText().toString()).append("").toString();
                Locale firstLocale = Locale.getDefault();

                String firstText = edittext.toUpperCase(firstLocale);

                ClipData firstClip = ClipData.newPlainText("text", firstText);
                this.activity.clipboardManager.setPrimaryClip(firstClip);

                CameraActivity firstOwner = this.activity;
                str = firstOwner.nameText.getText().toString();
                edittext = this.activity.getString(R.string.copied_to_clipboard);
                spannableString = new SpannableString(new StringBuilder(str).append(this.activity.getString(R.string.str_space)).append(firstText).append(this.activity.getString(R.string.str_space_below)).append(edittext).toString());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(this.activity, spannableString, Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
        }

    }
}
