/*
 * Handles the buttons of the sound settings view by action code. Code 1 restores the defaults by
 * writing sound on, pitch 50 and speed 40 to soundPreferences, then reads them back into the
 * switch and both seek bars. Every other code toggles soundSwitch through performClick, so the
 * switch reacts as if it had been tapped.
 */
package app.colorpicker;

import android.view.View;

import com.milera.colordetector.allcontent.picker.PickerActivity;

public final class PickerButtonClickListener implements View.OnClickListener {
    public final int action;
    public final PickerActivity activity;

    public PickerButtonClickListener(PickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.soundSwitch.performClick();
                break;
            case 1:
                boolean soundEnabled = true;
                activity.soundPreferences.setSoundEnabled(soundEnabled);
                activity.soundPreferences.setFinalValuePitch(50);
                activity.soundPreferences.setFinalValueSpeed(40);

                // The values are read back from preferences rather than reused from the literals
                // above, so the controls show what was actually stored.
                activity.soundSwitch.setChecked(activity.soundPreferences.getSoundEnabled(true));
                activity.pitchSeekBar.setProgress(activity.soundPreferences.getFinalValuePitch());
                activity.speedSeekBar.setProgress(activity.soundPreferences.getFinalValueSpeed());

                break;
            default:
                activity.soundSwitch.performClick();
        }
    }
}
