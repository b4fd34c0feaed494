/*
 * Watches a note or name field in the save dialog. On every text change it resets the field's hint
 * to the grey prompt chosen by the action code: 1 gives the name prompt and any other value gives
 * the note prompt. This replaces an error hint, such as the empty-name warning, as soon as the
 * user types. For action 1 it also copies the field's full text into the activity's enteredName
 * after each edit.
 */
package app.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.picker.PickerActivity;

public final class HintTextWatcher implements TextWatcher {
    public final int action;
    public final PickerActivity activity;
    public final EditText textField;

    public HintTextWatcher(PickerActivity activity, EditText textField, int action) {
        this.action = action;
        this.activity = activity;
        this.textField = textField;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The hint is rewritten even while the field holds text, so the grey prompt is ready to
        // appear as soon as the field is emptied again.
        switch (action) {
            case 0:
                textField.setHint(activity.getString(R.string.write_color_note));
                textField.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            case 1:
                textField.setHint(activity.getString(R.string.write_color_name));
                textField.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            default:
                textField.setHint(activity.getString(R.string.write_color_note));
                textField.setHintTextColor(activity.getResources().getColor(R.color.grey));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            case 1:
                // Only the name watcher copies text to enteredName; the save toast later bolds
                // exactly this many leading characters.
                String hexCodeFromEdit = textField.getText().toString();
                activity.enteredName = hexCodeFromEdit;
                break;
            default:
        }
    }
}
