/*
 * Routes clicks on the settings screen by kind: 0 restores default sound settings, 2 toggles the
 * show-dialog button, and 1 or any other kind toggles the sound switch, so a view other than the
 * control itself can toggle it.
 */
package app.ui;

import android.view.View;

import com.milera.colordetector.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 0:
                // Defaults are sound on, pitch 50 and speed 40, saved first and then read back
                // into the controls so the UI shows the stored values.
                settingsActivity.settings.setSoundEnabled(true);
                settingsActivity.settings.setFinalValuePitch(50);
                settingsActivity.settings.setFinalValueSpeed(40);
                // These setters fire the controls' change listeners when the value changes, so
                // labels and enabled states follow the defaults.
                settingsActivity.soundSwitch.setChecked(settingsActivity.settings.getSoundEnabled(true));
                settingsActivity.pitchSeekBar.setProgress(settingsActivity.settings.getFinalValuePitch());
                settingsActivity.speedSeekBar.setProgress(settingsActivity.settings.getFinalValueSpeed());
                return;
            case 1:
                // performClick toggles the switch as a real tap would, so its checked-change
                // listener runs.
                settingsActivity.soundSwitch.performClick();
                return;
            case 2:
                settingsActivity.showDialogToggle.performClick();
                return;
            default:
                settingsActivity.soundSwitch.performClick();
                return;
        }
    }
}
