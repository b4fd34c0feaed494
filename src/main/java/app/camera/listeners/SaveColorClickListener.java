/*
 * Handles the save button of the picked-color dialog. An empty name field gets a red hint and the
 * error animation, and the dialog stays open. Otherwise the color is saved for free when either
 * the premium or the basic check in helper is nonzero, and for one coin when both are zero. With
 * no coins, togglePlaybackView is called if the activity isn't paused, a non-cancelable coin
 * dialog is shown using ActionClickListener actions 6 and 7, and nothing is inserted. Each save
 * fills the shared SavedColor entry, inserts it through colorDao and shows a toast, and the picker
 * dialog is dismissed whether or not a save happened.
 */
package app.camera.listeners;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;


import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;

import model.SavedColor;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveColorClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final Animation errorAnimation;
    public final SimpleDateFormat dateFormat;
    /**
     * Every save through this listener stores the date passed in at construction, not the time of
     * the click.
     */
    public final Date date;
    public final SimpleDateFormat timeFormat;
    /**
     * The same instance is overwritten and passed to insert on every successful click.
     */
    public final SavedColor entry;
    public final int color;
    /**
     * Shown in the toast after pickedText. The stored name comes from pickedNameField instead.
     */
    public final String name;
    public final AlertDialog dialog;

    public SaveColorClickListener(CameraActivity activity, Animation errorAnimation, SimpleDateFormat dateFormat, Date date, SimpleDateFormat timeFormat, SavedColor savedColor, int color, String name, AlertDialog dialog) {
        this.activity = activity;
        this.errorAnimation = errorAnimation;
        this.dateFormat = dateFormat;
        this.date = date;
        this.timeFormat = timeFormat;
        this.entry = savedColor;
        this.color = color;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SpannableString spannableString;
        // Only an exactly empty string is rejected, so a name made of spaces passes.
        // HintTextWatcher and FocusHintListener later restore the grey hint.
        if (this.activity.pickedNameField.getText().toString().isEmpty()) {
            this.activity.pickedNameField.setHint(this.activity.getString(R.string.str_color_name_cannot_be_empty));
            this.activity.pickedNameField.setHintTextColor(this.activity.getResources().getColor(R.color.light_red));
            this.activity.pickedNameField.startAnimation(this.errorAnimation);
        } else {
            CameraActivity current;
            // When both preference checks are zero, saving costs one coin.
            if (this.activity.helper.getPremiumVersion() == 0) {
                if (this.activity.helper.getBasicVersion() == 0) {
                    // The coin count is read from the static StoreActivity.currentCoin, not from
                    // helper.
                    int coins = StoreActivity.currentCoin;
                    // Only exactly zero blocks the save. Any other value takes the decrement
                    // branch.
                    if (coins == 0) {
                        // Toggles playback only when the activity is not already paused. That is
                        // the state in which the coin dialog's back button toggles it back.
                        if (!this.activity.paused) {
                            current = this.activity;
                            current.togglePlaybackView();
                        }

                        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_need_coins_when_save_the_colors_picked, null);

                        AlertDialog coinDialog = new AlertDialog.Builder(this.activity, R.style.dialogThemeAll).create();
                        TextView coinsText = (TextView) view.findViewById(R.id.txt_current_coins);
                        Button backButton = (Button) view.findViewById(R.id.btn_back_no_coin);
                        Button storeButton = (Button) view.findViewById(R.id.btn_store_no_coin);

                        String coinsLabel = String.valueOf(StoreActivity.currentCoin);
                        coinsText.setText(coinsLabel);
                        coinsText.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.blinking_animation));
                        coinsText.setTextColor(this.activity.getResources().getColor(R.color.red_500));
                        backButton.setOnClickListener(new ActionClickListener(this.activity, coinDialog, 6));
                        storeButton.setOnClickListener(new ActionClickListener(this.activity, coinDialog, 7));
                        // Not cancelable, so the dialog closes only through its two buttons, and
                        // each of them dismisses it.
                        coinDialog.setCancelable(false);
                        coinDialog.setView(view);
                        coinDialog.show();
                    } else {
                        CameraActivity owner = this.activity;
                        // Updates the static count and helper before the insert, so with 5 coins
                        // both become 4.
                        int remaining = StoreActivity.currentCoin = coins - 1;
                        owner.helper.setCurrentCoin(remaining);
                        // Date and time are both formatted from the one stored Date, so they
                        // always describe the same moment.
                        String psd = this.dateFormat.format(this.date);
                        String pst = this.timeFormat.format(this.date);
                        String pn = this.activity.pickedNameField.getText().toString();
                        String psn = this.activity.pickedNoteField.getText().toString();
                        this.entry.date = psd;
                        this.entry.time = pst;
                        this.entry.color = this.color;
                        this.entry.name = pn;
                        this.entry.note = psn;
                        this.activity.database.colorDao().insert(this.entry);
                        String addedText = this.activity.getString(R.string.added_to_list);
                        spannableString = new SpannableString(this.activity.pickedText + this.activity.getString(R.string.str_space) + this.name + this.activity.getString(R.string.str_space_below) + addedText);

                        // The bold span covers activity.pickedText, which must be the prefix of the
                        // toast text. A stale pickedText longer than the text would make setSpan
                        // throw.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, this.activity.pickedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Toast.makeText(this.activity, spannableString, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Basic check nonzero: same save and toast as the coin branch, with no change
                    // to coins.
                    String dateText = this.dateFormat.format(this.date);
                    String timeText = this.timeFormat.format(this.date);
                    String nameText = this.activity.pickedNameField.getText().toString();
                    String noteText = this.activity.pickedNoteField.getText().toString();

                    this.entry.date = dateText;
                    this.entry.time = timeText;
                    this.entry.color = this.color;
                    this.entry.name = nameText;
                    this.entry.note = noteText;
                    this.activity.database.colorDao().insert(this.entry);
                    String addedText = this.activity.getString(R.string.added_to_list);
                    spannableString = new SpannableString(this.activity.pickedText + this.activity.getString(R.string.str_space) + this.name + this.activity.getString(R.string.str_space_below) + addedText);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, this.activity.pickedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(this.activity, spannableString, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Premium check nonzero: saves without reading or changing coins.
                String d = this.dateFormat.format(this.date);
                String t = this.timeFormat.format(this.date);
                String n = this.activity.pickedNameField.getText().toString();
                String sn = this.activity.pickedNoteField.getText().toString();
                this.entry.date = d;
                this.entry.time = t;
                this.entry.color = this.color;
                this.entry.name = n;
                this.entry.note = sn;
                this.activity.database.colorDao().insert(this.entry);

                String addedText = this.activity.getString(R.string.added_to_list);
                spannableString = new SpannableString(this.activity.pickedText + this.activity.getString(R.string.str_space) + this.name + this.activity.getString(R.string.str_space_below) + addedText);

                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, this.activity.pickedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(this.activity, spannableString, Toast.LENGTH_SHORT).show();
            }

            // Stops any error animation still running from an earlier empty attempt. These steps
            // run after every non-empty click, so the picker dialog closes even when the coin
            // dialog was shown instead of saving.
            this.activity.pickedNameField.clearAnimation();
            this.dialog.dismiss();
        }
    }
}
