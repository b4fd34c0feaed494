/*
 * When the picked color's name field (action 0) or note field (any other action) gains focus, this
 * restores that field's default grey hint, replacing any red error hint such as the empty-name one
 * that SaveColorClickListener sets.
 */
package app.camera.listeners;

import android.view.View;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.camera.CameraActivity;

public final class FocusHintListener implements View.OnFocusChangeListener {
    public final int action;
    public final CameraActivity activity;

    public FocusHintListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean s) {
        switch (this.action) {
            case 0:
                // Acts only on gaining focus. Losing focus leaves the hint unchanged, and so does
                // action 0's branch for the note field.
                if (s) {
                    CameraActivity current = this.activity;
                    current.pickedNameField.setHint(current.getString(R.string.write_color_name));
                    current = this.activity;
                    current.pickedNameField.setHintTextColor(current.getResources().getColor(R.color.grey));
                }
                break;

            default:
                if (s) {
                    CameraActivity target = this.activity;
                    target.pickedNoteField.setHint(target.getString(R.string.write_color_note));
                    target = this.activity;
                    target.pickedNoteField.setHintTextColor(target.getResources().getColor(R.color.grey));
                }
                break;
        }

    }
}
