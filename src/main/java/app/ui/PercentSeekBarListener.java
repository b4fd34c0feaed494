/*
 * Keeps a settings seek bar's percent label in step with its progress; it only writes text and
 * never stores the value.
 */
package app.ui;

import android.widget.SeekBar;

import com.milera.colordetector.SettingsActivity;

/**
 * Kind 0 shows pitch as a percent and any other kind shows speed; progress 40 shows as "40%".
 */
public final class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final SettingsActivity activity;

    public PercentSeekBarListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (i2) {
            case 0:
                // A label not yet bound is skipped silently. The fromUser flag is not checked, so
                // programmatic setProgress calls, such as the settings reset, update the label
                // too.
                if (settingsActivity.pitchValueText != null) {
                    settingsActivity.pitchValueText.setText(Integer.toString(i) + "%");
                    return;
                }
                return;
            default:
                if (settingsActivity.speedValueText != null) {
                    settingsActivity.speedValueText.setText(Integer.toString(i) + "%");
                    return;
                }
                return;
        }
    }

    /**
     * Touch start and stop need no handling because each progress step already updates the label.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
