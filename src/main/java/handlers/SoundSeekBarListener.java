package handlers;

import android.widget.SeekBar;

import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

/**
 * Shows a Material sound seek bar's progress as a percent label: kind 0 pitch, any other speed.
 */
public final class SoundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MaterialDetailsActivity activity;
    public final int kind;

    public SoundSeekBarListener(MaterialDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * fromUser is ignored, so a change made from code updates the label as well; progress 50 shows
     * "50%".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        (kind == 0 ? activity.pitchValue : activity.speedValue).setText(progress + "%");
    }

    /**
     * Touch start and stop need no work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
