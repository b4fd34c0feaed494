/*
 * Seek bar listener that mirrors progress as a percent label, for pitch when index is 0 and for
 * speed with any other index.
 */
package finder;

import android.widget.SeekBar;

import com.milera.colordetector.allcontent.finder.FinderActivity;

public final class PercentProgressListener implements SeekBar.OnSeekBarChangeListener {
  public final int index;
  public final FinderActivity activity;

  public PercentProgressListener(FinderActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (index) {
      case 0:
        if (activity.pitchValueText != null) {
          // Progress 40 becomes "40%". If the label is still null, the update is skipped and
          // nothing throws.
          String percent = Integer.toString(progress) + "%";
          activity.pitchValueText.setText(percent);
        }
        break;
      case 1:
      default:
        if (activity.speedValueText != null) {
          String percent = Integer.toString(progress) + "%";
          activity.speedValueText.setText(percent);
        }
    }
  }

  /**
   * Touch start and stop are ignored, since the label already follows each progress change.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) { }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) { }
}
