/*
 * Click listener for the finder's sound settings. Action 1 resets them to defaults, and any other
 * value toggles the sound switch.
 */
package finder;

import android.view.View;

import com.milera.colordetector.allcontent.finder.FinderActivity;

public final class FinderToggleClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final FinderActivity activity;

    public FinderToggleClickListener(final FinderActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0:
            default:
                // performClick runs the switch's own click handling as if it had been tapped, so
                // the toggle has the same effects as a direct tap.
                activity.soundSwitch.performClick();
                break;
            case 1:
                // Writes the defaults first (sound on, pitch 50, speed 40), then loads the widgets
                // from the settings store so they show what was saved.
                activity.settings.setSoundEnabled(true);
                activity.settings.setFinalValuePitch(50);
                activity.settings.setFinalValueSpeed(40);

                activity.soundSwitch.setChecked(activity.settings.getSoundEnabled(true));
                activity.pitchSeekBar.setProgress(activity.settings.getFinalValuePitch());
                activity.speedSeekBar.setProgress(activity.settings.getFinalValueSpeed());
        }
    }
}
