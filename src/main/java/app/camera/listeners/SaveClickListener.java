/*
 * Handles the save button of a color dialog in three host contexts chosen by an integer mode. In
 * modes 0 and 1 it fills a SavedColor from the dialog's name and description fields plus a
 * formatted date and time, inserts it through the host's ColorDao and shows a toast. Free users
 * spend one coin per save, and with no coins left a separate dialog is shown instead. Any other
 * mode edits an existing row: five prepared update statements each write one value keyed by
 * colorId, then the fragment's adapter list is reloaded from the database. Every path keeps the
 * dialog open while the name field is empty and dismisses it after a save.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

import app.colors.SavedColorsAdapter;
import dao.ColorDao;
import util.TextHelper;
import model.SavedColor;
import imagepicker.ImagePickerDialogListener;
import ui.colors.listeners.DetectorFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class SaveClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch. Mode 0 expects a CameraActivity in target and a SavedColor in
     * entry, mode 1 expects an ImagePickerActivity and a SavedColor, and any other value expects a
     * DetectorFragment and an Animation.
     */
    public final int mode;
    public final EditText nameField;
    public final EditText descField;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;
    /**
     * One instant feeds both formatters, so the date and time strings always describe the same
     * moment.
     */
    public final Date date;
    public final AlertDialog dialog;
    /**
     * Shown in the toast after an insert. In the edit branch it is bound as the first parameter of
     * the updateLabel statement, where a null value is handled with bindNull.
     */
    public final String label;
    /**
     * Copied into SavedColor.color on insert. In the edit branch it is bound as the second
     * parameter of every update statement, so it selects the rows that change.
     */
    public final int colorId;
    /**
     * Host object, typed as Object because its class depends on mode; each branch casts it to the
     * class that branch needs.
     */
    public final Object target;
    /**
     * Holds either the shake Animation from the first constructor or the SavedColor to fill from
     * the second. A cast to the other type throws ClassCastException, so entry and mode must stay
     * paired as the constructors set them.
     */
    public final Object entry;

    /**
     * Fixes mode at 2, so onClick always takes the default edit branch, and stores the shake
     * animation in entry.
     */
    public SaveClickListener(DetectorFragment detectorFragment, EditText nameText, Animation animShake, SimpleDateFormat dateFormatter, Date currentDate, SimpleDateFormat timeFormatter, EditText descriptionText, int colorId, String colorName, AlertDialog alertDialog) {
        this.mode = 2;
        this.target = detectorFragment;
        this.nameField = nameText;
        this.entry = animShake;
        this.dateFormat = dateFormatter;
        this.date = currentDate;
        this.timeFormat = timeFormatter;
        this.descField = descriptionText;
        this.colorId = colorId;
        this.label = colorName;
        this.dialog = alertDialog;
    }

    /**
     * The caller passes mode, which must be 0 with a CameraActivity or 1 with an
     * ImagePickerActivity for the casts in onClick to succeed. The given SavedColor is changed in
     * place and then inserted as that same object.
     */
    public SaveClickListener(AppCompatActivity activityHost, EditText nameEditText, SimpleDateFormat dateFormatter, Date currentDate, SimpleDateFormat timeFormatter, EditText descriptionEditText, SavedColor savedColor, int colorId, String name, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.target = activityHost;
        this.nameField = nameEditText;
        this.dateFormat = dateFormatter;
        this.date = currentDate;
        this.timeFormat = timeFormatter;
        this.descField = descriptionEditText;
        this.entry = savedColor;
        this.colorId = colorId;
        this.label = name;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Declared once for all branches; each branch assigns both before reading them.
        String date;
        String time;
        switch (this.mode) {
            case 0:
                // An empty name only shows a toast, and the save dialog stays open so the user can
                // type one. A name of only spaces is not empty and passes this check.
                if (this.nameField.getText().toString().isEmpty()) {
                    CameraActivity activity2 = (CameraActivity) this.target;
                    Toast.makeText(activity2, activity2.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivity activity2 = (CameraActivity) this.target;
                    StringBuilder s1;
                    // Coins are charged only when both the premium and basic flags read 0; either
                    // flag being nonzero takes a free insert path below.
                    if (activity2.helper.getPremiumVersion() == 0) {
                        if (activity2.helper.getBasicVersion() == 0) {
                            // The coin count is read from a static field on StoreActivity, which
                            // all hosts share, and is written back to settings only after a
                            // deduction.
                            int coins = StoreActivity.currentCoin;
                            // Only exactly zero coins blocks the save; the blocking path neither
                            // inserts a row nor changes the coin count.
                            if (coins == 0) {
                                // Starts loading an interstitial ad only when none is held, so an
                                // ad that is already loaded is not replaced.
                                if (activity2.interstitialAd == null) {
                                    activity2.loadAd();
                                }
                                // Builds a non-cancelable dialog that shows the coin count, zero
                                // here, in blinking red, with two buttons wired to
                                // ActionClickListener codes 4 and 5. Each listener receives the
                                // new dialog, so it can close it.
                                View needMoreCoinsView = LayoutInflater.from(activity2).inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);
                                AlertDialog alertDialog = new AlertDialog.Builder(activity2, R.style.dialogThemeAll).create();
                                TextView currentCoins = needMoreCoinsView.findViewById(R.id.txt_current_coins);
                                Button btnBackToCamera = needMoreCoinsView.findViewById(R.id.btn_back_no_coin);
                                Button btnStore = needMoreCoinsView.findViewById(R.id.btn_store_no_coin);
                                currentCoins.setText(String.valueOf(StoreActivity.currentCoin));
                                currentCoins.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.blinking_animation));
                                currentCoins.setTextColor(activity2.getResources().getColor(R.color.red_500));
                                btnBackToCamera.setOnClickListener(new ActionClickListener(activity2, alertDialog, 4));
                                btnStore.setOnClickListener(new ActionClickListener(activity2, alertDialog, 5));
                                alertDialog.setCancelable(false);
                                alertDialog.setView(needMoreCoinsView);
                                alertDialog.show();
                                // The save dialog closes before returning, so after the coin
                                // dialog the user has to reopen it to try again.
                                this.dialog.dismiss();
                                return;
                            }
                            // The coin is deducted in memory and persisted before the insert, so a
                            // failing insert still costs the coin. Example: 3 coins becomes 2 both
                            // in StoreActivity.currentCoin and in settings.
                            StoreActivity.currentCoin = coins - 1;
                            activity2.helper.setCurrentCoin(coins - 1);
                            // The three tiers repeat the same fill, insert and message steps; only
                            // this first tier also deducts a coin.
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = this.nameField.getText().toString();
                            String description = this.descField.getText().toString();
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.color = this.colorId;
                            saved.name = name;
                            saved.note = description;
                            // The SavedColor from the constructor has just been changed in place,
                            // so the caller's object carries the new name, note, date, time and
                            // color afterward.
                            activity2.database.colorDao().insert(saved);
                            String added = activity2.getString(R.string.added_to_list);
                            String countryName = activity2.detectedColor;
                            // The message is the formatted detected name, a space string, the
                            // label, a second separator string and the added-to-list text; only
                            // the first part is bolded later.
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                        } else {
                            // Basic tier: the same save, with no coin check or deduction.
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = this.nameField.getText().toString();
                            String description = this.descField.getText().toString();
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.color = this.colorId;
                            saved.name = name;
                            saved.note = description;
                            activity2.database.colorDao().insert(saved);
                            String added = activity2.getString(R.string.added_to_list);
                            String countryName = activity2.detectedColor;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                        }
                    } else {
                        // Premium tier: the same save, with no coin check or deduction.
                        date = this.dateFormat.format(this.date);
                        time = this.timeFormat.format(this.date);
                        String name = this.nameField.getText().toString();
                        String description = this.descField.getText().toString();
                        SavedColor saved = (SavedColor) this.entry;
                        saved.date = date;
                        saved.time = time;
                        saved.color = this.colorId;
                        saved.name = name;
                        saved.note = description;
                        activity2.database.colorDao().insert(saved);
                        String added = activity2.getString(R.string.added_to_list);
                        String countryName = activity2.detectedColor;
                        s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                    }
                    SpannableString spannableString = new SpannableString(s1.toString());
                    String countryName = activity2.detectedColor;
                    // The bold span covers exactly the formatted name at the start, so
                    // TextHelper.format must return the same text here as when s1 was built. For
                    // example, if it returns a six-character string, characters 0 to 5 are bold
                    // and everything from the separator onward stays normal.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, TextHelper.format(countryName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(activity2, spannableString, Toast.LENGTH_SHORT).show();
                    // Dismissed only after the insert and the toast, so an insert that throws
                    // leaves the dialog open.
                    this.dialog.dismiss();
                }
                return;
            // Mirrors case 0 for an ImagePickerActivity host, reading the tier flags from settings
            // and the name from colorNameHex.
            case 1:
                if (this.nameField.getText().toString().isEmpty()) {
                    ImagePickerActivity activity3 = (ImagePickerActivity) this.target;
                    Toast.makeText(activity3, activity3.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    ImagePickerActivity activity3 = (ImagePickerActivity) this.target;
                    StringBuilder s1;
                    if (activity3.settings.getPremiumVersion() == 0) {
                        if (activity3.settings.getBasicVersion() == 0) {
                            int coins = StoreActivity.currentCoin;
                            // Unlike case 0, no ad is loaded before the coin dialog is shown.
                            if (coins == 0) {
                                View needMoreCoinsView = LayoutInflater.from(activity3).inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);
                                AlertDialog alertDialog = new AlertDialog.Builder(activity3, R.style.dialogThemeAll).create();
                                TextView currentCoins = needMoreCoinsView.findViewById(R.id.txt_current_coins);
                                Button btnBackToCamera = needMoreCoinsView.findViewById(R.id.btn_back_no_coin);
                                Button btnStore = needMoreCoinsView.findViewById(R.id.btn_store_no_coin);
                                currentCoins.setText(String.valueOf(StoreActivity.currentCoin));
                                currentCoins.startAnimation(AnimationUtils.loadAnimation(activity3, R.anim.blinking_animation));
                                currentCoins.setTextColor(activity3.getResources().getColor(R.color.red_500));
                                // These buttons use ImagePickerDialogListener codes 5 and 6, not
                                // the ActionClickListener codes of case 0.
                                btnBackToCamera.setOnClickListener(new ImagePickerDialogListener(activity3, alertDialog, 5));
                                btnStore.setOnClickListener(new ImagePickerDialogListener(activity3, alertDialog, 6));
                                alertDialog.setCancelable(false);
                                alertDialog.setView(needMoreCoinsView);
                                alertDialog.show();
                                this.dialog.dismiss();
                                return;
                            }
                            // Same order as case 0: the coin is deducted and saved before the
                            // insert runs.
                            StoreActivity.currentCoin = coins - 1;
                            activity3.settings.setCurrentCoin(coins - 1);
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = this.nameField.getText().toString();
                            String description = this.descField.getText().toString();
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.color = this.colorId;
                            saved.name = name;
                            saved.note = description;
                            activity3.database.colorDao().insert(saved);
                            String added = activity3.getString(R.string.added_to_list);
                            String countryName = activity3.colorNameHex;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                        } else {
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = this.nameField.getText().toString();
                            String description = this.descField.getText().toString();
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.color = this.colorId;
                            saved.name = name;
                            saved.note = description;
                            activity3.database.colorDao().insert(saved);
                            String added = activity3.getString(R.string.added_to_list);
                            String countryName = activity3.colorNameHex;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                        }
                    } else {
                        date = this.dateFormat.format(this.date);
                        time = this.timeFormat.format(this.date);
                        String name = this.nameField.getText().toString();
                        String description = this.descField.getText().toString();
                        SavedColor saved = (SavedColor) this.entry;
                        saved.date = date;
                        saved.time = time;
                        saved.color = this.colorId;
                        saved.name = name;
                        saved.note = description;
                        activity3.database.colorDao().insert(saved);
                        String added = activity3.getString(R.string.added_to_list);
                        String countryName = activity3.colorNameHex;
                        s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                    }
                    SpannableString spannableString = new SpannableString(s1.toString());
                    String countryName = activity3.colorNameHex;
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, TextHelper.format(countryName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(activity3, spannableString, Toast.LENGTH_SHORT).show();
                    this.dialog.dismiss();
                }
                return;
            // Reached with mode 2 from the first constructor and with any other mode value, so
            // target must then be a DetectorFragment.
            default:
                if (this.nameField.getText().toString().isEmpty()) {
                    DetectorFragment detectorFragment = (DetectorFragment) this.target;
                    // Instead of a toast, an empty name sets a red hint and shakes the field with
                    // the Animation held in entry; the dialog stays open.
                    this.nameField.setHint(detectorFragment.getString(R.string.str_color_name_cannot_be_empty));
                    this.nameField.setHintTextColor(detectorFragment.getResources().getColor(R.color.light_red));
                    this.nameField.startAnimation((Animation) this.entry);
                } else {
                    // The date and time come from the Date passed at construction, so they record
                    // when the listener was built, not when the row was first saved.
                    date = this.dateFormat.format(this.date);
                    time = this.timeFormat.format(this.date);
                    String name = this.nameField.getText().toString();
                    String description = this.descField.getText().toString();
                    DetectorFragment detectorFragment = (DetectorFragment) this.target;
                    // The five updates below share one pattern. Each acquires a shared statement,
                    // binds the value at index 1 (using bindNull for null, which bindString does
                    // not accept) and colorId at index 2, runs it in its own transaction, and
                    // releases the statement in finally.
                    ColorDao detectorDao = detectorFragment.database.colorDao();
                    RoomDatabase detectorDatabase = detectorDao.database;
                    // Room's assertNotMainThread throws IllegalStateException on the main thread
                    // unless the database was built to allow main-thread queries. Click callbacks
                    // run on the main thread, so this path depends on that setting.
                    detectorDatabase.assertNotMainThread();
                    SharedSQLiteStatement detectorQuery = detectorDao.updateLabel;
                    SupportSQLiteStatement detectorStatement = detectorQuery.acquire();
                    if (this.label == null) {
                        detectorStatement.bindNull(1);
                    } else {
                        detectorStatement.bindString(1, this.label);
                    }
                    detectorStatement.bindLong(2, this.colorId);
                    try {
                        // Each update commits on its own. If a later update throws, the earlier
                        // ones stay written and the row is left partly edited.
                        detectorDatabase.beginTransaction();
                        try {
                            detectorStatement.executeUpdateDelete();
                            detectorDatabase.setTransactionSuccessful();
                        } finally {
                            // endTransaction commits only if setTransactionSuccessful ran; an
                            // exception from executeUpdateDelete skips that call, so this one
                            // update rolls back.
                            detectorDatabase.endTransaction();
                        }
                    } finally {
                        // The statement is released even when the transaction throws, so the
                        // shared statement can be acquired again later.
                        detectorQuery.release(detectorStatement);
                    }
                    // The name comes from the field and is non-empty because of the check above,
                    // so the bindNull branch below is not reached for it.
                    ColorDao nameDao = detectorFragment.database.colorDao();
                    RoomDatabase nameDatabase = nameDao.database;
                    nameDatabase.assertNotMainThread();
                    SharedSQLiteStatement nameQuery = nameDao.updateName;
                    SupportSQLiteStatement nameStatement = nameQuery.acquire();
                    if (name == null) {
                        nameStatement.bindNull(1);
                    } else {
                        nameStatement.bindString(1, name);
                    }
                    nameStatement.bindLong(2, this.colorId);
                    try {
                        nameDatabase.beginTransaction();
                        try {
                            nameStatement.executeUpdateDelete();
                            nameDatabase.setTransactionSuccessful();
                        } finally {
                            nameDatabase.endTransaction();
                        }
                    } finally {
                        nameQuery.release(nameStatement);
                    }
                    ColorDao dateDao = detectorFragment.database.colorDao();
                    RoomDatabase dateDatabase = dateDao.database;
                    dateDatabase.assertNotMainThread();
                    SharedSQLiteStatement dateQuery = dateDao.updateDate;
                    SupportSQLiteStatement dateStatement = dateQuery.acquire();
                    // SimpleDateFormat.format returns a non-null string, so date and time always
                    // take the bindString branch.
                    if (date == null) {
                        dateStatement.bindNull(1);
                    } else {
                        dateStatement.bindString(1, date);
                    }
                    dateStatement.bindLong(2, this.colorId);
                    try {
                        dateDatabase.beginTransaction();
                        try {
                            dateStatement.executeUpdateDelete();
                            dateDatabase.setTransactionSuccessful();
                        } finally {
                            dateDatabase.endTransaction();
                        }
                    } finally {
                        dateQuery.release(dateStatement);
                    }
                    ColorDao timeDao = detectorFragment.database.colorDao();
                    RoomDatabase timeDatabase = timeDao.database;
                    timeDatabase.assertNotMainThread();
                    SharedSQLiteStatement timeQuery = timeDao.updateTime;
                    SupportSQLiteStatement timeStatement = timeQuery.acquire();
                    if (time == null) {
                        timeStatement.bindNull(1);
                    } else {
                        timeStatement.bindString(1, time);
                    }
                    timeStatement.bindLong(2, this.colorId);
                    try {
                        timeDatabase.beginTransaction();
                        try {
                            timeStatement.executeUpdateDelete();
                            timeDatabase.setTransactionSuccessful();
                        } finally {
                            timeDatabase.endTransaction();
                        }
                    } finally {
                        timeQuery.release(timeStatement);
                    }
                    // The description may be empty; an empty string is bound as it is, not as
                    // null.
                    ColorDao descriptionDao = detectorFragment.database.colorDao();
                    RoomDatabase descriptionDatabase = descriptionDao.database;
                    descriptionDatabase.assertNotMainThread();
                    SharedSQLiteStatement descriptionQuery = descriptionDao.updateDescription;
                    SupportSQLiteStatement descriptionStatement = descriptionQuery.acquire();
                    if (description == null) {
                        descriptionStatement.bindNull(1);
                    } else {
                        descriptionStatement.bindString(1, description);
                    }
                    descriptionStatement.bindLong(2, this.colorId);
                    try {
                        descriptionDatabase.beginTransaction();
                        try {
                            descriptionStatement.executeUpdateDelete();
                            descriptionDatabase.setTransactionSuccessful();
                        } finally {
                            descriptionDatabase.endTransaction();
                        }
                    } finally {
                        descriptionQuery.release(descriptionStatement);
                    }
                    // Reloads the adapter's list in place: clear it, refill it with every row from
                    // getAll, then reverse that order.
                    SavedColorsAdapter adapter2 = detectorFragment.adapter;
                    List<SavedColor> list = adapter2.items;
                    list.clear();
                    list.addAll(adapter2.database.colorDao().getAll());
                    // Reversing flips whatever order getAll returns; rows A, B, C become C, B, A.
                    Collections.reverse(list);
                    // filteredItems gets its own copy, so later changes to items do not show up in
                    // it on their own.
                    adapter2.filteredItems = new ArrayList<>(list);
                    // A full refresh, since any row in the list may have changed.
                    adapter2.notifyDataSetChanged();
                    Toast.makeText(detectorFragment.context, R.string.changed, Toast.LENGTH_SHORT).show();
                    // Stops a shake that an earlier empty-name click may have started, before the
                    // dialog closes.
                    this.nameField.clearAnimation();
                    this.dialog.dismiss();
                }
        }
    }
}
