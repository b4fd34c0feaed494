/*
 * Routes clicks to a CameraActivity by kind. Kind 1 resets sound to enabled, pitch 50 and speed 40
 * through the activity's helper, then loads those values back into the switch and both seek bars.
 * Kind 0 and every other kind click the sound switch from code.
 */
package app.camera.listeners;

import android.view.View;

import com.milera.colordetector.allcontent.camera.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final int kind;

    public CameraClickListener(CameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // performClick runs the switch's normal click handling, so it toggles and notifies
                // its listeners as a user tap would.
                activity.soundSwitch.performClick();
                break;
            }
            case 1: {
                // restore the default sound settings
                activity.helper.setSoundEnabled(true);
                activity.helper.setFinalValuePitch(50);
                activity.helper.setFinalValueSpeed(40);
                // The widgets read values back through the helper getters rather than reusing 50
                // and 40, so they show whatever the helper returns after the writes.
                activity.soundSwitch.setChecked(activity.helper.getSoundEnabled(true));
                activity.pitchSeekBar.setProgress(activity.helper.getFinalValuePitch());
                activity.speedSeekBar.setProgress(activity.helper.getFinalValueSpeed());
                break;
            }
            default: {
                activity.soundSwitch.performClick();
                break;
            }
        }
    }
}
