/*
 * Click listener for the finder screen's dialogs, where action picks the behavior. Actions 0 and
 * 2, and any unknown value, only dismiss the dialog. Action 1 opens the store with a fade. Action
 * 3 saves the sound settings before closing.
 */
package finder;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;

import androidx.appcompat.app.AlertDialog;

public final class FinderDialogListener implements View.OnClickListener {
  public final int action;
  public final FinderActivity activity;
  public final AlertDialog dialog;

  public FinderDialogListener(FinderActivity activity, AlertDialog dialog, int action) {
    this.action = action;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        activity.startActivity(new Intent(activity, StoreActivity.class));
        // This comes after startActivity, so the fade animations apply to the store screen's
        // launch.
        activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        dialog.dismiss();
        break;
      case 2:
        dialog.dismiss();
        break;
      case 3:
        // The switch and both seek bars are read at click time, so what is saved is exactly what
        // the dialog shows, pitch and speed being the bars' current progress values.
        activity.settings.setSoundEnabled(activity.soundSwitch.isChecked());
        activity.settings.setFinalValuePitch(activity.pitchSeekBar.getProgress());
        activity.settings.setFinalValueSpeed(activity.speedSeekBar.getProgress());
        Toast.makeText(activity, activity.getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
    }
  }
}
