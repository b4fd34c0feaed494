/*
 * Restores the grey prompt hint of a note or name field when that field gains focus. The action
 * code given at construction picks the text: 1 selects the name prompt, and 0 or any other value
 * selects the note prompt. Losing focus changes nothing, so a hint set earlier, such as a red
 * warning, stays until focus returns.
 */
package app.colorpicker;

import android.view.View;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.picker.PickerActivity;

public final class HintFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final PickerActivity activity;
    public final EditText field;

    public HintFocusListener(PickerActivity activity, EditText field, int action) {
        this.action = action;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Case 0 and default run the same code, so only action 1 behaves differently.
        switch (action) {
            case 0:
                if (hasFocus) {
                    field.setHint(activity.getString(R.string.write_color_note));
                    field.setHintTextColor(activity.getResources().getColor(R.color.grey));
                }
                break;
            case 1:
                if (hasFocus) {
                    field.setHint(activity.getString(R.string.write_color_name));
                    field.setHintTextColor(activity.getResources().getColor(R.color.grey));
                }
                break;
            default:
                if (hasFocus) {
                    field.setHint(activity.getString(R.string.write_color_note));
                    field.setHintTextColor(activity.getResources().getColor(R.color.grey));
                }
                break;
        }
    }
}
