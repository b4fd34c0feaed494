/*
 * Resets an EditText's hint and grey hint colour on every text change, choosing the string by mode
 * as the focus listener does: 1 gives write_color_name, and anything else gives write_color_note.
 * In mode 1 it also copies the field's full text into the activity's pendingText after each edit,
 * so the activity always holds the latest text typed.
 */
package imagepicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

public final class HintTextWatcher implements TextWatcher {
    public final int mode;
    public final ImagePickerActivity activity;
    public final EditText hintView;

    public HintTextWatcher(ImagePickerActivity activity, EditText hintView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.hintView = hintView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText hintView = this.hintView;
        ImagePickerActivity activity = this.activity;
        // Runs for every keystroke, not just when the field empties; Android only displays the
        // hint while the text is empty.
        switch (mode) {
            case 0:
                hintView.setHint(activity.getString(R.string.write_color_note));
                hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            case 1:
                hintView.setHint(activity.getString(R.string.write_color_name));
                hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            default:
                hintView.setHint(activity.getString(R.string.write_color_note));
                hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Modes other than 1 never write pendingText, so it keeps its previous value.
        switch (mode) {
            case 1:
                ImagePickerActivity activity = this.activity;
                activity.pendingText = hintView.getText().toString();
                break;
        }
    }
}
