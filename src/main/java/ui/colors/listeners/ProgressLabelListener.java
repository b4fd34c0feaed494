/*
 * Mirrors a seek bar's progress into the fragment's pitch or speed label as a percentage.
 */
package ui.colors.listeners;

import android.widget.SeekBar;

public final class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 updates pitchValue, and every other value updates speedValue.
     */
    public final int kind;
    public final DetectorFragment fragment;

    public ProgressLabelListener(DetectorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * fromUser is not checked, so programmatic setProgress calls also refresh the label; progress
     * 40 shows "40%".
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        DetectorFragment detectorFragment = this.fragment;
        switch (kind) {
            case 0:
                // A null label means the change is ignored.
                if (detectorFragment.pitchValue != null) {
                    detectorFragment.pitchValue.setText(Integer.toString(progress) + "%");
                    return;
                }
                return;
            default:
                if (detectorFragment.speedValue != null) {
                    detectorFragment.speedValue.setText(Integer.toString(progress) + "%");
                    return;
                }
                return;
        }
    }
}
