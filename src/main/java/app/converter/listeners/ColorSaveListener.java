/*
 * Handles two different clicks depending on which constructor built the listener. Built from the
 * converter screen (mode 0), it opens a dialog with hex, RGB and HSV rows, each wired to a
 * ClipboardCopyListener that reads this object's fields back. Built from the material details
 * screen (mode 1), it checks that the activity's name field is not empty, charges one coin unless
 * a premium or basic flag is set, stores a SavedColor row, shows a toast and dismisses the passed
 * dialog. The loosely typed fields hold different contents per mode, so every reader casts them
 * according to mode.
 */
package app.converter.listeners;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.converter.ConverterActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

import dialogs.CoinDialogListener;
import model.SavedColor;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ColorSaveListener implements View.OnClickListener {

    /**
     * The activity that built this listener; onClick casts it to ConverterActivity in mode 0 and
     * to MaterialDetailsActivity otherwise.
     */
    public final AppCompatActivity owner;

    /**
     * Set to 0 by the converter constructor and 1 by the material constructor; onClick treats any
     * value other than 0 as the save path.
     */
    public final int mode;
    /**
     * Holds the g string in mode 0 and, in mode 1, the Date that is formatted into both the date
     * and the time text.
     */
    public final Object date;
    /**
     * Holds the r string in mode 0 and a SimpleDateFormat for the date text in mode 1.
     */
    public final Serializable dateFormat;
    /**
     * Holds the b string in mode 0 and a SimpleDateFormat for the time text in mode 1.
     */
    public final Serializable timeFormat;
    public final String hex;
    public final String name;
    /**
     * Holds the dialog string in mode 0 and, in mode 1, the EditText whose text becomes the saved
     * note.
     */
    public final Object nameInput;
    /**
     * Holds the rgbDialog string in mode 0 and, in mode 1, the AlertDialog that is dismissed after
     * the non-empty-name path.
     */
    public final Object dialog;



    /**
     * Stores parameters by position rather than by name: r goes to dateFormat, g to date, b to
     * timeFormat, dialog to nameInput and rgbDialog to dialog, which is where
     * ClipboardCopyListener reads them back.
     */
    public ColorSaveListener(ConverterActivity activity, String hex, String name, String r, String g, String b, String dialog, String rgbDialog) {
        this.mode = 0;
        this.owner = activity;
        this.hex = hex;
        this.name = name;
        this.dateFormat = r;
        this.date = g;
        this.timeFormat = b;
        this.nameInput = dialog;
        this.dialog = rgbDialog;
    }

    /**
     * Every argument lands in the field of the same name, matching the casts made in the save
     * branch.
     */
    public ColorSaveListener(MaterialDetailsActivity activity, SimpleDateFormat dateFormat, Date date, SimpleDateFormat timeFormat, EditText nameInput, String hex, String name, AlertDialog dialog) {
        this.mode = 1;
        this.owner = activity;
        this.hex = hex;
        this.name = name;
        this.dateFormat = dateFormat;
        this.date = date;
        this.timeFormat = timeFormat;
        this.nameInput = nameInput;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {

                ConverterActivity converterActivity = (ConverterActivity) this.owner;
                // Inflating with a null parent means the root layout's own layout params are not
                // applied.
                View dialogView_1 = LayoutInflater.from(converterActivity).inflate(R.layout.dialog_more_copy, null);
                // A single dialog instance goes to all three row listeners, so whichever row is
                // tapped closes this same dialog.
                AlertDialog dialog = new AlertDialog.Builder(converterActivity, R.style.dialogThemeAll).create();
                LinearLayout copyHexLayout = dialogView_1.findViewById(R.id.lyt_copy_hex);
                LinearLayout copyRgbLayout = dialogView_1.findViewById(R.id.lyt_copy_rgb);
                LinearLayout copyHsvLayout = dialogView_1.findViewById(R.id.lyt_copy_hsv);
                // Row modes 0, 1 and 2 select the hex, RGB and HSV branches in
                // ClipboardCopyListener.
                copyHexLayout.setOnClickListener(new ClipboardCopyListener(this, dialog, 0));
                copyRgbLayout.setOnClickListener(new ClipboardCopyListener(this, dialog, 1));
                copyHsvLayout.setOnClickListener(new ClipboardCopyListener(this, dialog, 2));
                // Back or an outside tap closes the dialog without copying anything.
                dialog.setCancelable(true);
                dialog.setView(dialogView_1);
                dialog.show();

                break;
            }
            default: {
                SavedColor savedColor = new SavedColor();
                // Emptiness is judged from the activity's editText field; an empty name only shows
                // a toast and leaves the save dialog open, because the dismiss sits inside the
                // else branch.
                MaterialDetailsActivity materialDetailsActivity = (MaterialDetailsActivity) ((MaterialDetailsActivity)this.owner);
                if (materialDetailsActivity.editText.getText().toString().isEmpty()) {
                    Toast.makeText(materialDetailsActivity, R.string.str_color_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                } else {
                    Toast toast;
                    String addFolderText;
                    SpannableString spannableString;
                    StyleSpan boldSpan;
                    // Without premium or a subscription a save costs one coin; with no coins the
                    // need-coins dialog opens.
                    if (materialDetailsActivity.preferences.getPremiumVersion() == 0) {
                        // Both flags are only compared with 0, so any nonzero value counts as
                        // unlocked.
                        if (materialDetailsActivity.preferences.getBasicVersion() == 0) {
                            // currentCoin is a static on StoreActivity shared across screens; only
                            // exactly 0 opens the need-coins dialog, and any nonzero value takes
                            // the charging branch.
                            if (StoreActivity.currentCoin == 0) {
                                View dialogNeedCoinView = LayoutInflater.from(materialDetailsActivity).inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);
                                AlertDialog dialog = new AlertDialog.Builder(materialDetailsActivity, R.style.dialogThemeAll).create();
                                TextView txtCurrentCoins = (TextView) dialogNeedCoinView.findViewById(R.id.txt_current_coins);
                                Button btnBack = (Button) dialogNeedCoinView.findViewById(R.id.btn_back_no_coin);
                                Button btnToStore = (Button) dialogNeedCoinView.findViewById(R.id.btn_store_no_coin);
                                txtCurrentCoins.setText(String.valueOf(StoreActivity.currentCoin));
                                // The blinking red count draws attention to the zero balance.
                                txtCurrentCoins.startAnimation(AnimationUtils.loadAnimation(materialDetailsActivity, R.anim.blinking_animation));
                                txtCurrentCoins.setTextColor(materialDetailsActivity.getResources().getColor(R.color.red_500));
                                btnBack.setOnClickListener(new CoinDialogListener(1, dialog, materialDetailsActivity));
                                btnToStore.setOnClickListener(new CoinDialogListener(2, dialog, materialDetailsActivity));
                                // With cancel disabled, back and outside taps do not close this
                                // dialog; the two buttons with CoinDialogListener are its only
                                // wired exits.
                                dialog.setCancelable(false);
                                dialog.setView(dialogNeedCoinView);
                                dialog.show();
                            } else {
                                // The static is decremented first and then persisted, so the
                                // stored balance matches it; for example 5 becomes 4 and 4 is
                                // written.
                                StoreActivity.currentCoin--;
                                materialDetailsActivity.preferences.setCurrentCoin(StoreActivity.currentCoin);
                                // Date and time are both formatted from the same Date, so they
                                // describe one instant.
                                String dateString = ((SimpleDateFormat)this.dateFormat).format((Date)this.date);
                                String timeString = ((SimpleDateFormat)this.timeFormat).format((Date)this.date);
                                String noteText = ((EditText)this.nameInput).getText().toString();
                                savedColor.date = dateString;
                                savedColor.time = timeString;
                                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                                // IllegalArgumentException otherwise; "#FF5722" yields the ARGB
                                // int 0xFFFF5722.
                                savedColor.color = Color.parseColor(this.hex);
                                savedColor.name = this.name;
                                savedColor.note = noteText;
                                materialDetailsActivity.database.colorDao().insert(savedColor);
                                addFolderText = materialDetailsActivity.getString(R.string.added_to_list);
                                // Toast text is name, the str_space resource, hex, the
                                // str_space_below resource, then the added_to_list text.
                                spannableString = new SpannableString(new StringBuilder(this.name).append(materialDetailsActivity.getString(R.string.str_space)).append(this.hex).append(materialDetailsActivity.getString(R.string.str_space_below)).append(addFolderText).toString());
                                boldSpan = new StyleSpan(Typeface.BOLD);
                                // Only the leading name is bold: a name "Teal" bolds characters 0
                                // to 4.
                                spannableString.setSpan(boldSpan, 0, this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                toast = Toast.makeText(materialDetailsActivity, spannableString, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } else {
                            // Subscribers save without spending a coin.
                            String dateString = ((SimpleDateFormat)this.dateFormat).format((Date)this.date);
                            // Same record-building steps as the charging branch, without touching
                            // the coin balance.
                            String timeString = ((SimpleDateFormat)this.timeFormat).format((Date)this.date);
                            String noteText = ((EditText)this.nameInput).getText().toString();
                            savedColor.date = dateString;
                            savedColor.time = timeString;
                            savedColor.color = Color.parseColor(this.hex);
                            savedColor.name = this.name;
                            savedColor.note = noteText;
                            materialDetailsActivity.database.colorDao().insert(savedColor);
                            addFolderText = materialDetailsActivity.getString(R.string.added_to_list);
                            spannableString = new SpannableString(new StringBuilder(this.name).append(materialDetailsActivity.getString(R.string.str_space)).append(this.hex).append(materialDetailsActivity.getString(R.string.str_space_below)).append(addFolderText).toString());
                            boldSpan = new StyleSpan(Typeface.BOLD);
                            spannableString.setSpan(boldSpan, 0, this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            toast = Toast.makeText(materialDetailsActivity, spannableString, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        // Premium users save without any coin check.
                        String dateString = ((SimpleDateFormat)this.dateFormat).format((Date)this.date);
                        String timeString = ((SimpleDateFormat)this.timeFormat).format((Date)this.date);
                        String noteText = ((EditText)this.nameInput).getText().toString();
                        savedColor.date = dateString;
                        savedColor.time = timeString;
                        savedColor.color = Color.parseColor(this.hex);
                        savedColor.name = this.name;
                        savedColor.note = noteText;
                        materialDetailsActivity.database.colorDao().insert(savedColor);
                        addFolderText = materialDetailsActivity.getString(R.string.added_to_list);
                        spannableString = new SpannableString(new StringBuilder(this.name).append(materialDetailsActivity.getString(R.string.str_space)).append(this.hex).append(materialDetailsActivity.getString(R.string.str_space_below)).append(addFolderText).toString());
                        boldSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(boldSpan, 0, this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        toast = Toast.makeText(materialDetailsActivity, spannableString, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    ((AlertDialog)this.dialog).dismiss();
                }
                break;
            }
        }
    }
}
