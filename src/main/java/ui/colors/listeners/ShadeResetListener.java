/*
 * Either toggles the fragment's sound switch, or restores the default sound settings and pushes
 * them back into the controls.
 */
package ui.colors.listeners;

import android.view.View;

public final class ShadeResetListener implements View.OnClickListener {
    public final int kind;
    public final DetectorFragment fragment;

    public ShadeResetListener(DetectorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DetectorFragment detectorFragment = this.fragment;
        switch (kind) {
            case 0:
                // performClick flips the switch and runs its click listeners, as a real tap would.
                detectorFragment.soundSwitch.performClick();
                return;
            case 1:
                // The defaults are written first: sound on, pitch 50, speed 40.
                detectorFragment.settings.setSoundEnabled(true);
                detectorFragment.settings.setFinalValuePitch(50);
                detectorFragment.settings.setFinalValueSpeed(40);
                // The controls are then reloaded from settings rather than set from the constants,
                // so they show whatever settings stores.
                detectorFragment.soundSwitch.setChecked(detectorFragment.settings.getSoundEnabled(true));
                // When a ProgressLabelListener is attached, these setProgress calls also update
                // the percent labels.
                detectorFragment.pitchSeekBar.setProgress(detectorFragment.settings.getFinalValuePitch());
                detectorFragment.speedSeekBar.setProgress(detectorFragment.settings.getFinalValueSpeed());
                return;
            default:
                detectorFragment.soundSwitch.performClick();
                return;
        }
    }
}
