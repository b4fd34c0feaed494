/*
 * Keeps a sound on/off switch and the controls around it in step on several screens, with kind
 * choosing the host type. Checking turns sound on through unmuteSound or a "volume" of 1, and
 * enables the pitch and speed seek bars. It also colours the three labels and the two value texts
 * white_grey and stores the On strings in the host's soundStateText and soundActionText.
 * Unchecking mirrors this with muteSound or volume 0, disabled bars and dark_grey. Each case ends
 * by copying the two host strings into firstLabel and toggleButton.
 */
package app.camera.listeners;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import ui.colors.listeners.DetectorFragment;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Typed as Object so that activities and a fragment can share the class. Each case casts it,
    * and a host that doesn't match kind throws ClassCastException on the first toggle.
    */
   public final Object host;
   /**
    * firstLabel receives the state text as well as a colour, while secondLabel and thirdLabel only
    * receive colours.
    */
   public final TextView firstLabel;
   public final TextView secondLabel;
   public final TextView thirdLabel;
   /**
    * Shows soundActionText, which is strTurnOff while the switch is checked and strTurnOn while it
    * is not.
    */
   public final Button toggleButton;
   /**
    * 0 means CameraActivity, 1 FinderActivity, 2 ImagePickerActivity, 3 MaterialDetailsActivity
    * and 4 PickerActivity; every other value expects a DetectorFragment.
    */
   public final int kind;

   /**
    * Only stores its arguments and never checks kind against host's type, so a mismatch surfaces
    * only once onCheckedChanged runs.
    */
   public SoundToggleListener(Object host, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                              Button toggleButton, int kind) {
      this.kind = kind;
      this.host = host;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.toggleButton = toggleButton;
   }

   /**
    * Android calls this on every change of checked state, whether from a tap or from setChecked in
    * code, so a change made in code restyles these widgets too. Setting the state the switch
    * already has does not call it.
    */
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      switch (kind) {
         case 0: {
            CameraActivity activity = (CameraActivity) host;
            if (isChecked) {
               // This host mutes through its own unmuteSound/muteSound and also swaps
               // soundIcon. The Finder, MaterialDetails and fragment hosts write a volume
               // parameter instead.
               activity.unmuteSound();
               activity.soundIcon.setImageResource(R.drawable.ic_sound_on);
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               // The pitch and speed bars can be dragged only while sound is on. Turning sound off
               // disables them but leaves their progress values as they were.
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               // All five texts get one colour, so the labels and the pitch and speed readouts
               // match the bars' enabled state.
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValueText.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValueText.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.soundIcon.setImageResource(R.drawable.ic_sound_off);
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.muteSound();
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValueText.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValueText.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            // Both host strings are assigned in either branch before this point, so the label and
            // button show the state just applied rather than the previous one.
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
         case 1: {
            FinderActivity activity = (FinderActivity) host;
            if (isChecked) {
               // The key "volume" matches TextToSpeech.Engine.KEY_PARAM_VOLUME, which takes 0 for
               // silent up to 1 for full, so speechParams is set up as a speech parameter bundle.
               // This host gets no mute call and no icon change.
               activity.speechParams.putFloat("volume", 1);
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValueText.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValueText.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.speechParams.putFloat("volume", 0);
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValueText.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValueText.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
         case 2: {
            // Same steps as kind 0, but this host's readouts are the fields pitchValue and
            // speedValue rather than pitchValueText and speedValueText.
            ImagePickerActivity activity = (ImagePickerActivity) host;
            if (isChecked) {
               activity.unmuteSound();
               activity.soundIcon.setImageResource(R.drawable.ic_sound_on);
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.soundIcon.setImageResource(R.drawable.ic_sound_off);
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.muteSound();
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
         case 3: {
            // This host combines both styles: it writes "volume" into bundle and also swaps an
            // icon, here on its options menu rather than on a soundIcon view.
            MaterialDetailsActivity activity = (MaterialDetailsActivity) host;
            if (isChecked) {
               // The volume is written before the menu is touched, so if menu is still null the
               // bundle already holds the new volume when the exception is thrown.
               activity.bundle.putFloat("volume", 1);
               // Menu item 0 carries the sound icon. menu must already be set on the host
               // when the switch fires, or this line throws NullPointerException.
               activity.menu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sound_on));
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.bundle.putFloat("volume", 0);
               // getItem(0) picks by position, so moving the sound item out of the first menu slot
               // would restyle a different item.
               activity.menu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sound_off));
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
         case 4: {
            // Same steps as kind 2: unmuteSound or muteSound, soundIcon, and pitchValue and
            // speedValue as the readouts.
            PickerActivity activity = (PickerActivity) host;
            if (isChecked) {
               activity.unmuteSound();
               activity.soundIcon.setImageResource(R.drawable.ic_sound_on);
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.soundIcon.setImageResource(R.drawable.ic_sound_off);
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.muteSound();
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
         default: {
            // Any kind outside 0–4 lands here. The variable is named activity, but host must be a
            // DetectorFragment.
            DetectorFragment activity = (DetectorFragment) host;
            // getString and getResources are called on the fragment itself, and they throw
            // IllegalStateException if it is no longer attached to an activity when the switch
            // changes.
            if (isChecked) {
               // As in kinds 1 and 3, sound is controlled only through the "volume" entry, here in
               // soundBundle, and there is no icon to swap.
               activity.soundBundle.putFloat("volume", 1);
               activity.soundStateText = activity.getString(R.string.strSoundOn);
               activity.soundActionText = activity.getString(R.string.strTurnOff);
               activity.pitchSeekBar.setEnabled(true);
               activity.speedSeekBar.setEnabled(true);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.white_grey));
            } else {
               activity.soundStateText = activity.getString(R.string.strSoundOff);
               activity.soundActionText = activity.getString(R.string.strTurnOn);
               activity.soundBundle.putFloat("volume", 0);
               // A disabled seek bar ignores touch, but setProgress from code still moves it, as
               // the reset in CameraClickListener does while the bars may be disabled.
               activity.pitchSeekBar.setEnabled(false);
               activity.speedSeekBar.setEnabled(false);
               this.firstLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.secondLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               this.thirdLabel.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.pitchValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
               activity.speedValue.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            }
            this.firstLabel.setText(activity.soundStateText);
            this.toggleButton.setText(activity.soundActionText);
            break;
         }
      }
   }
}
