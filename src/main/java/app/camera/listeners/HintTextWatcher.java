/*
 * Watches either the picked color's name field (action 0) or its note field (any other action).
 * Each text change resets that field's hint to the default grey text. For the name field,
 * afterTextChanged also copies the current text into activity.pickedText. Together with
 * FocusHintListener, this replaces the red error hint that SaveColorClickListener puts on an empty
 * name.
 */
package app.camera.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.camera.CameraActivity;

public final class HintTextWatcher implements TextWatcher {
    public final int action;
    public final CameraActivity activity;

    public HintTextWatcher(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including deleting back to empty, so the error hint is replaced as
        // soon as the user edits.
        switch (this.action) {
            case 0:
                CameraActivity current = this.activity;
                current.pickedNameField.setHint(current.getString(R.string.write_color_name));
                current = this.activity;
                current.pickedNameField.setHintTextColor(current.getResources().getColor(R.color.grey));
                break;
            default:
                CameraActivity target = this.activity;
                target.pickedNoteField.setHint(target.getString(R.string.write_color_note));
                target = this.activity;
                target.pickedNoteField.setHintTextColor(target.getResources().getColor(R.color.grey));
        }

    }

    /**
     * Nothing is needed before a change, because all the work happens in the other two callbacks.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only the name input is mirrored into activity.pickedText. SaveColorClickListener uses that
     * field for the toast text and the bold span length.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.action) {
            case 0:
                CameraActivity current = this.activity;
                current.pickedText = current.pickedNameField.getText().toString();
                break;

            default:
        }

    }
}
