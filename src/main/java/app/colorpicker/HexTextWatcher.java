/*
 * Drives the typing feedback for the activity's hexInputField. Each edit resets the text to white,
 * restores the grey hint, shows the current character count in lengthView, and then checks that
 * count against a six-character limit to switch on a red, blinking error in errorView. TextWatcher
 * calls before, on and after in that order for every edit, so the count judged in afterTextChanged
 * is the one just displayed.
 */
package app.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.picker.PickerActivity;

public final class HexTextWatcher implements TextWatcher {
    public final PickerActivity activity;
    public final TextView lengthView;
    public final TextView errorView;

    public HexTextWatcher(PickerActivity activity, TextView lengthView, TextView errorView) {
        this.activity = activity;
        this.lengthView = lengthView;
        this.errorView = errorView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.hexInputField.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.hexInputField.setHint(activity.getString(R.string.str_hint_insert_hex_code));
        activity.hexInputField.setHintTextColor(activity.getResources().getColor(R.color.grey));

        // The length is read from the field itself rather than from the changed CharSequence
        // arguments, so pasting 3 characters after "ABC" shows 6, not 3.
        int lengthHexCode = activity.hexInputField.length();
        String concatLength = String.valueOf(lengthHexCode);
        lengthView.setText(concatLength);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This recounts from the field's current text, which gives the same number onTextChanged
        // just put in lengthView.
        int hexCodeLetterCounter = activity.hexInputField.getText().toString().length();
        // More than 6 characters turns the counter red and blinks an error; 6 or fewer stops the
        // blink and clears the error text.
        if (hexCodeLetterCounter > 6) {
            lengthView.setTextColor(activity.getResources().getColor(R.color.light_red));
            errorView.setText(activity.getString(R.string.str_valid_hex));
            // The animation is loaded and started again on every edit past six characters, so
            // typing a seventh and then an eighth character restarts the blink each time.
            errorView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.blinking_animation));
        } else {
            lengthView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            errorView.clearAnimation();
            errorView.setText(null);
        }
    }
}
