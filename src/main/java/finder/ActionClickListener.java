/*
 * One click listener serves three dialog buttons, and action picks which one. Action 0 copies a
 * named color's hex to the clipboard in the finder screen. Action 1 applies a typed hex code in
 * the picker screen. Any other value opens the store from a menu. target and payload are cast to
 * different types for each action, so they must match the action code.
 */
package finder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import androidx.appcompat.app.AlertDialog;

import app.menu.MenuAdapter;

import util.TextHelper;

public final class ActionClickListener implements View.OnClickListener {

  public final int action;
  /**
   * A FinderActivity for action 0, a PickerActivity for 1, and a MenuAdapter otherwise.
   */
  public final Object target;
  /**
   * The color name String for action 0, an Animation played on bad input for action 1, and the
   * launching Activity otherwise.
   */
  public final Object payload;
  public final AlertDialog dialog;

  public ActionClickListener(Object target, Object payload, AlertDialog dialog, int action) {
    this.action = action;
    this.target = target;
    this.payload = payload;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    switch (action) {
      case 0:
        FinderActivity finder = (FinderActivity) target;
        String name = (String) payload;
        String safeName = TextHelper.format(name);
        // The hex is taken from the raw name and upper-cased. The formatted safeName is used only
        // in the message text.
        String hex = finder.colorSearch.toHex(name).toUpperCase();
        ClipData clip = ClipData.newPlainText("text", hex);
        finder.clipboard.setPrimaryClip(clip);
        String msg = new StringBuilder(safeName)
            .append(finder.getString(R.string.str_space))
            .append(hex)
            .append(finder.getString(R.string.str_space_below))
            .append(finder.getString(R.string.copied_to_clipboard))
            .toString();
        SpannableString msgToast = new SpannableString(msg);
        // The bold span covers only the name at the start of the message: a formatted name of
        // length 3 bolds characters 0 to 3, not the hex code.
        msgToast.setSpan(new StyleSpan(Typeface.BOLD), 0, safeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(finder, msgToast, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        break;
      case 1:
        PickerActivity picker = (PickerActivity) target;
        String hexCode = picker.hexInputField.getText().toString();
        // With empty input the dialog stays open. The hint is swapped for an error, its color is
        // set to red, and the payload animation is played.
        if (hexCode.isEmpty()) {
          picker.hexInputField.setHint(picker.getString(R.string.str_error_hex_cannot_empty));
          picker.hexInputField.setHintTextColor(picker.getResources().getColor(R.color.light_red));
          ((PickerActivity) target).hexInputField.startAnimation((Animation) payload);
          break;
        }
        if ((hexCode.length() >= 0) || (hexCode.length() < 7)) {
          try {
            // A parse failure throws IllegalArgumentException, which is swallowed so that control
            // falls through to the invalid-code toast below.
            int parsedColor = TextHelper.parseHex(hexCode);
            picker.colorPickerView.setColor(parsedColor, true);
            if (picker.soundPreferences.getSoundEnabled(false)) {
              ((PickerActivity) target).unmuteSound();
            } else {
              ((PickerActivity) target).muteSound();
            }
            // The hex label is refreshed from the color the picker now holds after setColor.
            PickerActivity.updateHexText((PickerActivity) target, ((PickerActivity) target).getPickedColor());
            ((PickerActivity) target).hexInputField.clearAnimation();
            // The dialog is dismissed only on success, and the break inside the try leaves the
            // switch, skipping the error path.
            dialog.dismiss();
            break;
          } catch (IllegalArgumentException e) { }
        }
        // Reached only when parsing failed. The input text turns red, the animation plays again,
        // and the dialog stays open.
        Toast.makeText(picker, picker.getString(R.string.toast_invalid_hex_code), Toast.LENGTH_SHORT).show();
        picker.hexInputField.setTextColor(picker.getResources().getColor(R.color.light_red));
        picker.hexInputField.startAnimation((Animation) payload);
        break;
      default:
        Activity activity = (Activity) payload;
        activity.startActivity(new Intent(activity, StoreActivity.class));
        // The transition is applied right after startActivity, so it goes with the store screen's
        // launch.
        MenuAdapter.applyFadeTransition((MenuAdapter) target, activity);
        dialog.dismiss();
    }
  }
}
