/*
 * Serves the buttons of several picker dialogs, with the action code fixed at construction
 * choosing the effect; every path dismisses the dialog it was given. Code 0 stores the switch and
 * seek bar values in soundPreferences. Codes 2 and 4 copy an upper-cased color code to the
 * clipboard and show it in a toast whose leading label is bold. Codes 6 and 8 open StoreActivity
 * with a fade, while 1, 3, 5 and 7 only close the dialog. Any other code closes it and refreshes
 * soundIcon from the stored sound flag.
 */
package app.colorpicker;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import androidx.appcompat.app.AlertDialog;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final PickerActivity activity;
    public final AlertDialog dialog;

    public PickerClickListener(PickerActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Save the user's option
                activity.soundPreferences.setSoundEnabled(activity.soundSwitch.isChecked());
                activity.soundPreferences.setFinalValuePitch(activity.pitchSeekBar.getProgress());
                activity.soundPreferences.setFinalValueSpeed(activity.speedSeekBar.getProgress());

                Toast.makeText(activity, activity.getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();

                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;

            case 2:
                // The shown code is upper-cased before copying, so both the clipboard and the
                // toast get "#1A2B3C" when the view shows "#1a2b3c".
                String pickedColorCodeToCopy = activity.colorCodeText.getText().toString().toUpperCase();
                ClipData clipSystem2 = ClipData.newPlainText("text", pickedColorCodeToCopy);
                activity.clipboardManager.setPrimaryClip(clipSystem2);

                String colorNameText = activity.colorNameText.getText().toString();
                String copiedText2 = activity.getString(R.string.copied_to_clipboard);
                // The message is built from the color name, the str_space resource, the code, the
                // str_space_below resource and the copied notice, in that order. Because the name
                // comes first, the bold span from 0 to its length covers exactly the name; "Teal"
                // bolds indices 0 to 3.
                String colorNameTextResult = new StringBuilder(colorNameText)
                        .append(activity.getString(R.string.str_space)).append(pickedColorCodeToCopy)
                        .append(activity.getString(R.string.str_space_below)).append(copiedText2).toString();

                SpannableString ss4 = new SpannableString(colorNameTextResult);
                StyleSpan boldSpan4 = new StyleSpan(Typeface.BOLD);

                ss4.setSpan(boldSpan4, 0, colorNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(activity, ss4, Toast.LENGTH_SHORT).show();

                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;

            case 4:
                // This works like code 2, but the copied code comes from pickedCodeText and the
                // bolded label from youPickedText.
                String hexCodeToCopy = activity.pickedCodeText.getText().toString().toUpperCase();
                ClipData clipSystem4 = ClipData.newPlainText("text", hexCodeToCopy);
                activity.clipboardManager.setPrimaryClip(clipSystem4);

                String youPickedText = activity.youPickedText.getText().toString();
                String copiedText4 = activity.getString(R.string.copied_to_clipboard);
                String youPickedTextResult = new StringBuilder(youPickedText)
                        .append(activity.getString(R.string.str_space)).append(hexCodeToCopy)
                        .append(activity.getString(R.string.str_space_below)).append(copiedText4).toString();

                SpannableString ss6 = new SpannableString(youPickedTextResult);
                StyleSpan boldSpan6 = new StyleSpan(Typeface.BOLD);

                ss6.setSpan(boldSpan6, 0, youPickedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(activity, ss6, Toast.LENGTH_SHORT).show();

                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                activity.startActivity(new Intent(activity, StoreActivity.class));
                activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                activity.startActivity(new Intent(activity, StoreActivity.class));
                int defaultFlag = PickerActivity.defaultFlag;
                activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // The icon follows whatever getSoundEnabled reports, so it reflects the flag
                // written by code 0 here or by the reset in PickerButtonClickListener.
                boolean isEnabled = activity.soundPreferences.getSoundEnabled(false);
                if (isEnabled) {
                    activity.soundIcon.setImageResource(R.drawable.ic_sound_on);
                } else {
                    activity.soundIcon.setImageResource(R.drawable.ic_sound_off);
                }
                break;
        }
    }
}
