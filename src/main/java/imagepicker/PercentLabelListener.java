/*
 * Mirrors a seek bar's progress into a text label as a percentage: mode 0 writes to the activity's
 * speedValue, and any other mode writes to pitchValue.
 */
package imagepicker;

import android.widget.SeekBar;

import com.milera.colordetector.allcontent.image.ImagePickerActivity;

public final class PercentLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final ImagePickerActivity activity;

    public PercentLabelListener(ImagePickerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // A null label is skipped, so progress changes that arrive before the label view
                // is assigned do nothing.
                if (activity.speedValue != null) {
                    // Progress 40 becomes the text "40%"; no scaling is applied.
                    String label = Integer.toString(progress) + "%";
                    activity.speedValue.setText(label);
                }
                break;
            default:
                if (activity.pitchValue != null) {
                    String label = Integer.toString(progress) + "%";
                    activity.pitchValue.setText(label);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
