/*
 * Shows a seek bar's progress as a percentage label on the activity. Action 0 writes to pitchValue
 * and any other action writes to speedValue, so a progress of 40 shows "40%". When the target
 * label is null the update is skipped, and touch start and stop do nothing.
 */
package app.colorpicker;

import android.widget.SeekBar;

import com.milera.colordetector.allcontent.picker.PickerActivity;

public final class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final PickerActivity activity;

    public PercentSeekBarListener(PickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (action) {
            case 0:
                if (activity.pitchValue != null) {
                    String progressChanged = Integer.toString(progress) + "%";
                    activity.pitchValue.setText(progressChanged);
                }
                break;
            default:
                if (activity.speedValue != null) {
                    String progressChanged = Integer.toString(progress) + "%";
                    activity.speedValue.setText(progressChanged);
                }
        }
    }

    /**
     * Nothing is needed here, because the label is already updated on every progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
