/*
 * Saves the picked color from the save dialog into the database after checking the entered name
 * and the user's access level. An empty name only swaps in a red warning hint and plays
 * errorAnimation, leaving the dialog open. Otherwise three checks decide, in order: a nonzero
 * premium value or basic value saves for free, zero coins opens a dialog leading back or to the
 * store, and any other coin count spends one coin and then saves. Each save fills the shared
 * SavedColor with the date, time, picked color, name and note, inserts it through colorDao, and
 * shows a toast with enteredName in bold.
 */
package app.colorpicker;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import androidx.appcompat.app.AlertDialog;

import model.SavedColor;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveColorClickListener implements View.OnClickListener {
    public final PickerActivity activity;
    public final EditText nameField;
    public final Animation errorAnimation;
    public final SimpleDateFormat dateFormat;
    /**
     * This Date is fixed when the listener is built, so every save from this listener records that
     * moment rather than the time of the click.
     */
    public final Date date;
    public final SimpleDateFormat timeFormat;
    public final EditText noteField;
    /**
     * The same SavedColor object is filled and inserted on each successful click, and its fields
     * are overwritten every time.
     */
    public final SavedColor savedColor;
    /**
     * colorName appears only in the toast, between enteredName and the added-to-list text; it is
     * never stored in savedColor.
     */
    public final String colorName;
    public final AlertDialog dialog;

    public SaveColorClickListener(PickerActivity activity, EditText nameField, Animation errorAnimation, SimpleDateFormat dateFormat, Date date,
                                  SimpleDateFormat timeFormat, EditText noteField, SavedColor savedColor, String colorName, AlertDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.errorAnimation = errorAnimation;
        this.dateFormat = dateFormat;
        this.date = date;
        this.timeFormat = timeFormat;
        this.noteField = noteField;
        this.savedColor = savedColor;
        this.colorName = colorName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The name is only checked for being empty, so a name made of spaces passes.
        String enteredColorName = nameField.getText().toString();
        if (enteredColorName.isEmpty()) {
            nameField.setHint(activity.getString(R.string.str_color_name_cannot_be_empty));
            nameField.setHintTextColor(activity.getResources().getColor(R.color.light_red));
            nameField.startAnimation(errorAnimation);
        } else {
            // Any nonzero value from getPremiumVersion skips both the basic check and the coin
            // charge.
            int colorSavedCounter = activity.soundPreferences.getPremiumVersion();
            if (colorSavedCounter == 0) {
                int isUnlocked = activity.soundPreferences.getBasicVersion();
                if (isUnlocked == 0) {
                    // The coin count comes from the static StoreActivity.currentCoin, which is
                    // shared with that activity, not from soundPreferences.
                    int coinsLeft = StoreActivity.currentCoin;
                    // Only exactly zero opens the no-coin dialog; any other value, including a
                    // negative one, takes the paying branch.
                    if (coinsLeft == 0) {
                        View noCoinLayout = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_need_coins_when_save_the_colors_picked, null);

                        AlertDialog.Builder noCoinsBuilder = new AlertDialog.Builder(activity, R.style.dialogThemeAll);
                        AlertDialog dialogNoCoins = noCoinsBuilder.create();

                        TextView numOfCoins2 = noCoinLayout.findViewById(R.id.txt_current_coins);
                        Button btnBackNoCoin = noCoinLayout.findViewById(R.id.btn_back_no_coin);
                        Button btnStoreNoCoin = noCoinLayout.findViewById(R.id.btn_store_no_coin);

                        String current = String.valueOf(StoreActivity.currentCoin);
                        numOfCoins2.setText(current);
                        numOfCoins2.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.blinking_animation));
                        numOfCoins2.setTextColor(activity.getResources().getColor(R.color.red_500));

                        // Code 7 of PickerClickListener just closes this dialog, while code 8
                        // first opens StoreActivity and then closes it.
                        btnBackNoCoin.setOnClickListener(new PickerClickListener(activity, dialogNoCoins, 7));
                        btnStoreNoCoin.setOnClickListener(new PickerClickListener(activity, dialogNoCoins, 8));

                        // The dialog is not cancelable, so back presses and outside taps cannot
                        // close it and one of the two buttons must be used.
                        dialogNoCoins.setCancelable(false);
                        dialogNoCoins.setView(noCoinLayout);
                        dialogNoCoins.show();
                    } else {
                        // The static count is lowered first and then persisted, so 5 coins becomes
                        // 4 both in memory and in soundPreferences before the color is inserted.
                        StoreActivity.currentCoin = coinsLeft - 1;
                        activity.soundPreferences.setCurrentCoin(StoreActivity.currentCoin);

                        // The date and time strings are formatted from the same Date, so they
                        // always describe one moment.
                        String dateSave = dateFormat.format(date);
                        String timeSave = timeFormat.format(date);
                        String colorNameSave = nameField.getText().toString();
                        String colorNoteSave = noteField.getText().toString();

                        savedColor.date = (dateSave);
                        savedColor.time = (timeSave);
                        savedColor.color = (activity.getPickedColor());
                        savedColor.name = (colorNameSave);
                        savedColor.note = (colorNoteSave);

                        activity.database.colorDao().insert(savedColor);

                        String addedToList = activity.getString(R.string.added_to_list);
                        // The toast uses enteredName, which HintTextWatcher with action 1 writes,
                        // rather than the nameField text read above; the two match when that
                        // watcher is attached to this field.
                        String colorReadyToPrint = activity.enteredName +
                                activity.getString(R.string.str_space) + colorName +
                                activity.getString(R.string.str_space_below) + addedToList;

                        SpannableString spannableString = new SpannableString(colorReadyToPrint);
                        StyleSpan boldSpan5 = new StyleSpan(Typeface.BOLD);
                        // The bold span covers the length of enteredName, which is also the
                        // first text in the message, so the span always fits.
                        spannableString.setSpan(boldSpan5, 0, activity.enteredName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On the basic-version path, the save and the toast are the same as in the
                    // paying branch, but coins are left untouched.
                    String dateSave = dateFormat.format(date);
                    String timeSave = timeFormat.format(date);
                    String colorNameSave = nameField.getText().toString();
                    String colorNoteSave = noteField.getText().toString();

                    savedColor.date = (dateSave);
                    savedColor.time = (timeSave);
                    savedColor.color = (activity.getPickedColor());
                    savedColor.name = (colorNameSave);
                    savedColor.note = (colorNoteSave);

                    activity.database.colorDao().insert(savedColor);

                    String addedToList = activity.getString(R.string.added_to_list);
                    String colorReadyToPrint = activity.enteredName +
                            activity.getString(R.string.str_space) + colorName +
                            activity.getString(R.string.str_space_below) + addedToList;

                    SpannableString spannableString = new SpannableString(colorReadyToPrint);
                    StyleSpan boldSpan5 = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(boldSpan5, 0, activity.enteredName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                }
            } else {
                // On the premium path, the save and the toast are the same again, with no basic
                // check and no coin charge.
                String dateSave = dateFormat.format(date);
                String timeSave = timeFormat.format(date);
                String colorNameSave = nameField.getText().toString();
                String colorNoteSave = noteField.getText().toString();

                savedColor.date = (dateSave);
                savedColor.time = (timeSave);
                savedColor.color = (activity.getPickedColor());
                savedColor.name = (colorNameSave);
                savedColor.note = (colorNoteSave);

                activity.database.colorDao().insert(savedColor);

                String addedToList = activity.getString(R.string.added_to_list);
                String colorReadyToPrint = activity.enteredName +
                        activity.getString(R.string.str_space) + colorName +
                        activity.getString(R.string.str_space_below) + addedToList;

                SpannableString spannableString = new SpannableString(colorReadyToPrint);
                StyleSpan boldSpan5 = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan5, 0, activity.enteredName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
            }
            // These lines run after every non-empty branch, including the no-coin dialog, so the
            // save dialog closes even when nothing was saved.
            nameField.clearAnimation();
            dialog.dismiss();
        }
    }
}
