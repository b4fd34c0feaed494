package handlers;

import android.view.View;

import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

/**
 * Material sound dialog buttons: kind 1 restores the defaults (sound on, pitch 50, speed 40), any
 * other kind toggles the sound switch.
 */
public final class SoundButtonListener implements View.OnClickListener {
    public final MaterialDetailsActivity activity;
    public final int kind;

    public SoundButtonListener(MaterialDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.preferences.setSoundEnabled(true);
            activity.preferences.setFinalValuePitch(50);
            activity.preferences.setFinalValueSpeed(40);
            // Called only after all three writes, so a refresh that reads preferences sees the
            // defaults.
            activity.refreshSoundControls();
        } else {
            // performClick toggles the switch as a tap would, running its click listener too.
            activity.soundSwitch.performClick();
        }
    }
}
