/*
 * Restyles settings controls when one is checked or unchecked. Kind 0 serves the show-dialog
 * toggle and changes only its text and colour; any other kind serves the sound switch, enabling or
 * disabling the pitch and speed seek bars and colouring the sound labels to match.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsActivity activity;

    public SwitchToggleListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 0:
                ToggleButton toggleButton = settingsActivity.showDialogToggle;
                int i2 = R.color.white;
                // setTextOn and setTextOff set the label for that state only; the colour is the
                // active colour when on and white when off.
                if (z) {
                    toggleButton.setTextOn(settingsActivity.getString(R.string.strShowDialogOn));
                    settingsActivity.showDialogToggle.setTextColor(settingsActivity.getResources().getColor(R.color.color_active));
                    return;
                } else {
                    toggleButton.setTextOff(settingsActivity.getString(R.string.strShowDialogOff));
                    settingsActivity.showDialogToggle.setTextColor(settingsActivity.getResources().getColor(i2));
                    return;
                }
            default:
                // Starts as the off colour and becomes white in the on branch, so the shared lines
                // below colour all four labels to match.
                int i3 = R.color.dark_grey;
                if (z) {
                    // The status and button text are stored on the activity before being written
                    // to the views.
                    settingsActivity.soundStatus = settingsActivity.getString(R.string.strSoundOn);
                    settingsActivity.toggleLabel = settingsActivity.getString(R.string.strTurnOff);
                    // Pitch and speed can be changed only while sound is on.
                    settingsActivity.pitchSeekBar.setEnabled(true);
                    settingsActivity.speedSeekBar.setEnabled(true);
                    settingsActivity.soundStatusText.setTextColor(settingsActivity.getResources().getColor(R.color.white));
                    i3 = R.color.white;
                } else {
                    settingsActivity.soundStatus = settingsActivity.getString(R.string.strSoundOff);
                    settingsActivity.toggleLabel = settingsActivity.getString(R.string.strTurnOn);
                    settingsActivity.pitchSeekBar.setEnabled(false);
                    settingsActivity.speedSeekBar.setEnabled(false);
                    settingsActivity.soundStatusText.setTextColor(settingsActivity.getResources().getColor(R.color.dark_grey));
                }
                settingsActivity.pitchLabel.setTextColor(settingsActivity.getResources().getColor(i3));
                settingsActivity.speedLabel.setTextColor(settingsActivity.getResources().getColor(i3));
                settingsActivity.pitchValueText.setTextColor(settingsActivity.getResources().getColor(i3));
                settingsActivity.speedValueText.setTextColor(settingsActivity.getResources().getColor(i3));
                // Runs for both states, so the status line and button label follow the latest
                // check.
                settingsActivity.soundStatusText.setText(settingsActivity.soundStatus);
                settingsActivity.soundToggleButton.setText(settingsActivity.toggleLabel);
                return;
        }
    }
}
