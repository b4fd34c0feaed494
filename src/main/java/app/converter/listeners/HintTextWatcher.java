/*
 * Resets its EditText's hint on every text change, using the name prompt for mode 0 and the note
 * prompt for any other mode, always tinted grey. beforeTextChanged does nothing, and
 * afterTextChanged reads the current text into a local only in mode 0.
 */
package app.converter.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.converter.ConverterActivity;

public final class HintTextWatcher implements TextWatcher {

    public final int mode;
    public final ConverterActivity activity;
    public final EditText input;

    public HintTextWatcher(ConverterActivity activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each keystroke, paste or programmatic setText, so the hint is set again even
        // while entered text hides it.
        switch (this.mode){
            case 0 : {
                this.input.setHint(activity.getString(R.string.write_color_name)); this.input.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            }
            default:{
                input.setHint(activity.getString(R.string.write_color_note)); this.input.setHintTextColor(activity.getResources().getColor(R.color.grey));
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Mode 0 reads the current text into colourName; every other mode does nothing here.
        switch (this.mode){
            case 0 : {
                String colourName = input.getText().toString();
                break;
            }
            default:{
                break;
            }
        }
    }
}
