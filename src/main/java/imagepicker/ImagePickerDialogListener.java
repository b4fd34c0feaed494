/*
 * One click listener class serves the buttons of the image picker's dialogs: action chooses the
 * behaviour, and bottomSheet is the dialog each branch closes. Action 0 saves the sound switch and
 * the pitch and speed seek bars into settings; 2 and 4 copy a colour code to the clipboard and
 * toast it; 6, 8 and 10 open StoreActivity with a fade; 1, 3, 5, 7 and 9 only dismiss. Any other
 * value dismisses and then redraws the sound icon from the stored setting.
 */
package imagepicker;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

public final class ImagePickerDialogListener implements View.OnClickListener {
    /**
     * Fixed at construction; each button gets its own instance with its own action number.
     */
    public final int action;
    public final ImagePickerActivity activity;
    public final AlertDialog bottomSheet;

    public ImagePickerDialogListener(ImagePickerActivity activity, AlertDialog bottomSheet, int action) {
        this.action = action;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Reads the live controls, so the values saved are whatever the user left in the
                // dialog; the toast and dismiss come after the save.
                this.activity.settings.setSoundEnabled(this.activity.soundSwitch.isChecked());
                this.activity.settings.setFinalValuePitch(this.activity.pitchSeekBar.getProgress());
                this.activity.settings.setFinalValueSpeed(this.activity.speedSeekBar.getProgress());
                Toast.makeText(this.activity, this.activity.getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
                this.bottomSheet.dismiss();
                break;
            case 1:
                this.bottomSheet.dismiss();
                break;
            case 2:
                // The code is upper-cased before copying, so both the clipboard and the toast show
                // it in capitals.
                String text = this.activity.txtColorNameCode.getText().toString().toUpperCase();
                ClipData clip = ClipData.newPlainText("text", text);
                this.activity.clipboard.setPrimaryClip(clip);
                String name = this.activity.txtColorName.getText().toString();
                String copied = this.activity.getString(R.string.copied_to_clipboard);
                // Toast text is the name, str_space, the code, str_space_below, then the copied
                // message, in that order.
                String toast = name + this.activity.getString(R.string.str_space) + text + this.activity.getString(R.string.str_space_below) + copied;
                SpannableString spannable = new SpannableString(toast);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                // The bold span runs from 0 to the name's length, so only the name is bold; a name
                // of length 3 gives a span over characters 0 to 2.
                spannable.setSpan(bold, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(this.activity, spannable, Toast.LENGTH_SHORT).show();
                this.bottomSheet.dismiss();
                break;
            case 3:
                this.bottomSheet.dismiss();
                break;
            case 4:
                // Same copy-and-toast steps as action 2, but reading txtPickedCode and txtPicked
                // instead of the colour-name views.
                String text_2 = this.activity.txtPickedCode.getText().toString().toUpperCase();
                ClipData clip_2 = ClipData.newPlainText("text", text_2);
                this.activity.clipboard.setPrimaryClip(clip_2);
                String name_2 = this.activity.txtPicked.getText().toString();
                String copied_2 = this.activity.getString(R.string.copied_to_clipboard);
                String toast_2 = name_2 + this.activity.getString(R.string.str_space) + text_2 + this.activity.getString(R.string.str_space_below) + copied_2;
                SpannableString spannable_2 = new SpannableString(toast_2);
                StyleSpan bold_2 = new StyleSpan(Typeface.BOLD);
                spannable_2.setSpan(bold_2, 0, name_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(this.activity, spannable_2, Toast.LENGTH_SHORT).show();
                this.bottomSheet.dismiss();
                break;
            case 5:
                this.bottomSheet.dismiss();
                break;
            case 6:
                this.activity.startActivity(new Intent(this.activity, StoreActivity.class));
                // Called straight after startActivity so the fade animations replace the default
                // transition for this launch.
                this.activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.bottomSheet.dismiss();
                break;
            case 7:
                this.bottomSheet.dismiss();
                break;
            case 8:
                this.activity.startActivity(new Intent(this.activity, StoreActivity.class));
                this.activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.bottomSheet.dismiss();
                break;
            case 9:
                this.bottomSheet.dismiss();
                break;
            case 10:
                this.activity.startActivity(new Intent(this.activity, StoreActivity.class));
                this.activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                this.bottomSheet.dismiss();
                break;
            default:
                this.bottomSheet.dismiss();
                // Runs after the dismiss so the sound icon on the screen matches the saved
                // setting: ic_sound_on when it reads true, ic_sound_off otherwise.
                boolean soundOn = this.activity.settings.getSoundEnabled(false);
                this.activity.soundIcon.setImageResource(soundOn ?
                        R.drawable.ic_sound_on : R.drawable.ic_sound_off);
                break;
        }
    }
}
