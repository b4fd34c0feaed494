/*
 * Handles clicks in the settings dialog: mode 0 restores the defaults, and every other mode
 * toggles the sound switch as a tap would.
 */
package imagepicker;

import android.view.View;

import com.milera.colordetector.allcontent.image.ImagePickerActivity;

public final class SettingsResetListener implements View.OnClickListener {
    public final int mode;
    public final ImagePickerActivity activity;

    public SettingsResetListener(ImagePickerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.activity.settings.setSoundEnabled(true);
                this.activity.settings.setFinalValuePitch(50);
                this.activity.settings.setFinalValueSpeed(40);
                // Controls are refilled from settings rather than from the constants, so they show
                // what was actually stored; setProgress also notifies any attached seek-bar
                // listener, refreshing the percent labels.
                this.activity.soundSwitch.setChecked(this.activity.settings.getSoundEnabled(true));
                this.activity.pitchSeekBar.setProgress(this.activity.settings.getFinalValuePitch());
                this.activity.speedSeekBar.setProgress(this.activity.settings.getFinalValueSpeed());
                break;
            case 1:
                // performClick flips the switch and runs its click listener, the same path as a
                // user tap.
                this.activity.soundSwitch.performClick();
                break;
            default:
                this.activity.soundSwitch.performClick();
                break;
        }
    }
}
