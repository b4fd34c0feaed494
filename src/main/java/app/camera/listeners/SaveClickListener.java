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

import com.google.android.gms.internal.ads.in0;
import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

import app.adapters.ActivityHost;
import app.adapters.Dialog2;
import app.colors.SavedColorsAdapter;
import dao.SavedColorDao;
import helpers.TextHelper;
import model.SavedColor;
import picker.ImagePickerDialogListener;
import sql.SqlStatement;
import statements.SharedStatement;
import storage.Database;
import ui.colors.listeners.DetectorFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One click handler for three save dialogs, chosen by mode: 0 saves from the camera screen, 1 from
 * the image picker, anything else (the fragment constructor always sets 2) edits an existing saved
 * color. The target and entry fields hold different types per mode, so each branch casts them and
 * the constructor used must match the mode.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final int mode;
    public final EditText nameField;
    public final EditText descField;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;
    public final Date date;
    public final Dialog2 dialog;
    public final String label;
    public final int colorId;
    /**
     * Holds a CameraActivity in mode 0, an ImagePickerActivity in mode 1 and a DetectorFragment
     * otherwise; a mismatch fails with ClassCastException at click time.
     */
    public final Object target;
    /**
     * Holds the SavedColor to fill and insert in modes 0 and 1, and the shake Animation played on
     * an empty name in the edit mode.
     */
    public final Object entry;

    /**
     * Edit-mode constructor; mode is fixed at 2 so onClick takes the default branch, and the shake
     * animation is stored in entry.
     */
    public SaveClickListener(DetectorFragment detectorFragment, EditText nameText, Animation animShake, SimpleDateFormat dateFormatter, Date currentDate, SimpleDateFormat timeFormatter, EditText descriptionText, int colorId, String colorName, Dialog2 alertDialog) {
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
     * Insert constructor for modes 0 and 1; the caller must pass an activity matching the mode,
     * and savedColor is mutated in place on save.
     */
    public SaveClickListener(ActivityHost activityHost, EditText nameEditText, SimpleDateFormat dateFormatter, Date currentDate, SimpleDateFormat timeFormatter, EditText descriptionEditText, SavedColor savedColor, int colorId, String name, Dialog2 alertDialog, int mode) {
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
        String date;
        String time;
        switch (this.mode) {
            case 0:
                // An empty name only shows a toast and leaves the dialog open so the user can
                // retry; whitespace-only names pass this check.
                if (this.nameField.getText().toString().isEmpty()) {
                    CameraActivity activity2 = (CameraActivity) this.target;
                    Toast.makeText(activity2, activity2.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivity activity2 = (CameraActivity) this.target;
                    StringBuilder s1;
                    if (activity2.settings.getPremium() == 0) {
                        if (activity2.settings.getSubscription() == 0) {
                            int coins = StoreActivity.coins;
                            // The check is only for exactly zero, so a negative balance would
                            // still be decremented and save.
                            if (coins == 0) {
                                // Starts an ad load while showing the out-of-coins dialog; only
                                // the camera mode does this.
                                if (!activity2.adLoaded) {
                                    activity2.loadAd();
                                }
                                View needMoreCoinsView = LayoutInflater.from(activity2).inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);
                                Dialog2 alertDialog = new in0(activity2, R.style.dialogThemeAll).c();
                                TextView currentCoins = needMoreCoinsView.findViewById(R.id.txt_current_coins);
                                Button btnBackToCamera = needMoreCoinsView.findViewById(R.id.btn_back_no_coin);
                                Button btnStore = needMoreCoinsView.findViewById(R.id.btn_store_no_coin);
                                currentCoins.setText(String.valueOf(StoreActivity.coins));
                                currentCoins.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.blinking_animation));
                                currentCoins.setTextColor(activity2.getResources().getColor(R.color.red_500));
                                // ActionClickListener codes 4 and 5 drive the back and store
                                // buttons of the out-of-coins dialog, which cannot be dismissed
                                // any other way because it is not cancelable.
                                btnBackToCamera.setOnClickListener(new ActionClickListener(activity2, alertDialog, 4));
                                btnStore.setOnClickListener(new ActionClickListener(activity2, alertDialog, 5));
                                alertDialog.setCancelable(false);
                                alertDialog.setView(needMoreCoinsView);
                                alertDialog.show();
                                this.dialog.close();
                                return;
                            }
                            // The coin is deducted in memory and persisted before the insert, so a
                            // failing insert still costs the coin. Example: 3 coins becomes 2 both
                            // in StoreActivity.coins and in settings.
                            StoreActivity.coins = coins - 1;
                            activity2.settings.saveCoins(coins - 1);
                            // Date and time are both formatted from the same Date captured when
                            // the listener was built, not from the click time.
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = androidx.appcompat.widget.c_2.l(this.nameField);
                            String description = androidx.appcompat.widget.c_2.l(this.descField);
                            // The same SavedColor object passed to the constructor is filled and
                            // inserted, so clicking again after a save would insert it a second
                            // time with the fields overwritten.
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.colorId = this.colorId;
                            saved.name = name;
                            saved.description = description;
                            activity2.database.savedColorDao().insert((SavedColor) this.entry);
                            String added = activity2.getString(R.string.added_to_list);
                            String countryName = activity2.colorNameHex;
                            // Message layout is formatted color name, space string, label, spacer
                            // string, then the added-to-list text; the bold span below relies on
                            // the formatted name coming first.
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                        } else {
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = androidx.appcompat.widget.c_2.l(this.nameField);
                            String description = androidx.appcompat.widget.c_2.l(this.descField);
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.colorId = this.colorId;
                            saved.name = name;
                            saved.description = description;
                            activity2.database.savedColorDao().insert((SavedColor) this.entry);
                            String added = activity2.getString(R.string.added_to_list);
                            String countryName = activity2.colorNameHex;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                        }
                    } else {
                        date = this.dateFormat.format(this.date);
                        time = this.timeFormat.format(this.date);
                        String name = androidx.appcompat.widget.c_2.l(this.nameField);
                        String description = androidx.appcompat.widget.c_2.l(this.descField);
                        SavedColor saved = (SavedColor) this.entry;
                        saved.date = date;
                        saved.time = time;
                        saved.colorId = this.colorId;
                        saved.name = name;
                        saved.description = description;
                        activity2.database.savedColorDao().insert((SavedColor) this.entry);
                        String added = activity2.getString(R.string.added_to_list);
                        String countryName = activity2.colorNameHex;
                        s1 = new StringBuilder(TextHelper.format(countryName)).append(activity2.getString(R.string.str_space)).append(this.label).append(activity2.getString(R.string.str_space_below)).append(added);
                    }
                    // The span covers exactly the formatted color name at the start of the
                    // message. Example: a formatted name of length 7 bolds characters 0 to 6.
                    // TextHelper.format must return the same text here as when the message was
                    // built, or the span will not line up.
                    SpannableString spannableString = new SpannableString(s1.toString());
                    String countryName = activity2.colorNameHex;
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, TextHelper.format(countryName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(activity2, spannableString, Toast.LENGTH_SHORT).show();
                    this.dialog.close();
                }
                return;
            case 1:
                // Mirrors the camera branch for the image picker screen, but without the ad
                // preload and with ImagePickerDialogListener codes 5 and 6 on the dialog buttons.
                if (this.nameField.getText().toString().isEmpty()) {
                    ImagePickerActivity activity3 = (ImagePickerActivity) this.target;
                    Toast.makeText(activity3, activity3.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    ImagePickerActivity activity3 = (ImagePickerActivity) this.target;
                    StringBuilder s1;
                    if (activity3.settings.getPremium() == 0) {
                        if (activity3.settings.getSubscription() == 0) {
                            int coins = StoreActivity.coins;
                            if (coins == 0) {
                                View needMoreCoinsView = LayoutInflater.from(activity3).inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);
                                Dialog2 alertDialog = new in0(activity3, R.style.dialogThemeAll).c();
                                TextView currentCoins = needMoreCoinsView.findViewById(R.id.txt_current_coins);
                                Button btnBackToCamera = needMoreCoinsView.findViewById(R.id.btn_back_no_coin);
                                Button btnStore = needMoreCoinsView.findViewById(R.id.btn_store_no_coin);
                                currentCoins.setText(String.valueOf(StoreActivity.coins));
                                currentCoins.startAnimation(AnimationUtils.loadAnimation(activity3, R.anim.blinking_animation));
                                currentCoins.setTextColor(activity3.getResources().getColor(R.color.red_500));
                                btnBackToCamera.setOnClickListener(new ImagePickerDialogListener(activity3, alertDialog, 5));
                                btnStore.setOnClickListener(new ImagePickerDialogListener(activity3, alertDialog, 6));
                                alertDialog.setCancelable(false);
                                alertDialog.setView(needMoreCoinsView);
                                alertDialog.show();
                                this.dialog.close();
                                return;
                            }
                            StoreActivity.coins = coins - 1;
                            activity3.settings.saveCoins(coins - 1);
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = androidx.appcompat.widget.c_2.l(this.nameField);
                            String description = androidx.appcompat.widget.c_2.l(this.descField);
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.colorId = this.colorId;
                            saved.name = name;
                            saved.description = description;
                            activity3.database.savedColorDao().insert((SavedColor) this.entry);
                            String added = activity3.getString(R.string.added_to_list);
                            String countryName = activity3.colorNameHex;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                        } else {
                            date = this.dateFormat.format(this.date);
                            time = this.timeFormat.format(this.date);
                            String name = androidx.appcompat.widget.c_2.l(this.nameField);
                            String description = androidx.appcompat.widget.c_2.l(this.descField);
                            SavedColor saved = (SavedColor) this.entry;
                            saved.date = date;
                            saved.time = time;
                            saved.colorId = this.colorId;
                            saved.name = name;
                            saved.description = description;
                            activity3.database.savedColorDao().insert((SavedColor) this.entry);
                            String added = activity3.getString(R.string.added_to_list);
                            String countryName = activity3.colorNameHex;
                            s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                        }
                    } else {
                        date = this.dateFormat.format(this.date);
                        time = this.timeFormat.format(this.date);
                        String name = androidx.appcompat.widget.c_2.l(this.nameField);
                        String description = androidx.appcompat.widget.c_2.l(this.descField);
                        SavedColor saved = (SavedColor) this.entry;
                        saved.date = date;
                        saved.time = time;
                        saved.colorId = this.colorId;
                        saved.name = name;
                        saved.description = description;
                        activity3.database.savedColorDao().insert((SavedColor) this.entry);
                        String added = activity3.getString(R.string.added_to_list);
                        String countryName = activity3.colorNameHex;
                        s1 = new StringBuilder(TextHelper.format(countryName)).append(activity3.getString(R.string.str_space)).append(this.label).append(activity3.getString(R.string.str_space_below)).append(added);
                    }
                    SpannableString spannableString = new SpannableString(s1.toString());
                    String countryName = activity3.colorNameHex;
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, TextHelper.format(countryName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Toast.makeText(activity3, spannableString, Toast.LENGTH_SHORT).show();
                    this.dialog.close();
                }
                return;
            default:
                // In edit mode an empty name is shown as a red hint with a shake instead of a
                // toast, and the dialog stays open.
                if (this.nameField.getText().toString().isEmpty()) {
                    DetectorFragment detectorFragment = (DetectorFragment) this.target;
                    this.nameField.setHint(detectorFragment.getString(R.string.str_color_name_cannot_be_empty));
                    this.nameField.setHintTextColor(detectorFragment.getResources().getColor(R.color.light_red));
                    this.nameField.startAnimation((Animation) this.entry);
                } else {
                    // Edit mode rewrites label, name, date, time and description of the row with
                    // this colorId as five separate update statements, each in its own
                    // transaction; a failure part way leaves the earlier fields already updated.
                    date = this.dateFormat.format(this.date);
                    time = this.timeFormat.format(this.date);
                    String name = androidx.appcompat.widget.c_2.l(this.nameField);
                    String description = androidx.appcompat.widget.c_2.l(this.descField);
                    DetectorFragment detectorFragment = (DetectorFragment) this.target;
                    SavedColorDao detectorDao = detectorFragment.database.savedColorDao();
                    Database detectorDatabase = (Database) detectorDao.database;
                    // Each update asserts it is not on the main thread, so this click handler must
                    // run where the database allows that assertion to pass.
                    detectorDatabase.assertNotMainThread();
                    SharedStatement detectorQuery = (SharedStatement) detectorDao.updateLabel;
                    // Parameter 1 is the new value, bound as NULL when absent, and parameter 2 is
                    // the colorId that selects the row.
                    SqlStatement detectorStatement = detectorQuery.acquire();
                    if (this.label == null) {
                        detectorStatement.bindNull(1);
                    } else {
                        detectorStatement.bindString(this.label, 1);
                    }
                    detectorStatement.bindLong(2, this.colorId);
                    // The outer finally returns the shared statement to its pool even if the
                    // transaction throws, so the next acquire can reuse it.
                    try {
                        detectorDatabase.beginTransaction();
                        try {
                            detectorStatement.executeUpdate();
                            detectorDatabase.setTransactionSuccessful();
                        } finally {
                            detectorDatabase.endTransaction();
                        }
                    } finally {
                        detectorQuery.release(detectorStatement);
                    }
                    // Each field fetches the DAO again; the five blocks are independent and may be
                    // reordered without changing the stored result.
                    SavedColorDao nameDao = detectorFragment.database.savedColorDao();
                    Database nameDatabase = (Database) nameDao.database;
                    nameDatabase.assertNotMainThread();
                    SharedStatement nameQuery = (SharedStatement) nameDao.updateName;
                    SqlStatement nameStatement = nameQuery.acquire();
                    if (name == null) {
                        nameStatement.bindNull(1);
                    } else {
                        nameStatement.bindString(name, 1);
                    }
                    nameStatement.bindLong(2, this.colorId);
                    try {
                        nameDatabase.beginTransaction();
                        try {
                            nameStatement.executeUpdate();
                            nameDatabase.setTransactionSuccessful();
                        } finally {
                            nameDatabase.endTransaction();
                        }
                    } finally {
                        nameQuery.release(nameStatement);
                    }
                    SavedColorDao dateDao = detectorFragment.database.savedColorDao();
                    Database dateDatabase = (Database) dateDao.database;
                    dateDatabase.assertNotMainThread();
                    SharedStatement dateQuery = (SharedStatement) dateDao.updateDate;
                    SqlStatement dateStatement = dateQuery.acquire();
                    if (date == null) {
                        dateStatement.bindNull(1);
                    } else {
                        dateStatement.bindString(date, 1);
                    }
                    dateStatement.bindLong(2, this.colorId);
                    try {
                        dateDatabase.beginTransaction();
                        try {
                            dateStatement.executeUpdate();
                            dateDatabase.setTransactionSuccessful();
                        } finally {
                            dateDatabase.endTransaction();
                        }
                    } finally {
                        dateQuery.release(dateStatement);
                    }
                    SavedColorDao timeDao = detectorFragment.database.savedColorDao();
                    Database timeDatabase = (Database) timeDao.database;
                    timeDatabase.assertNotMainThread();
                    SharedStatement timeQuery = (SharedStatement) timeDao.updateTime;
                    SqlStatement timeStatement = timeQuery.acquire();
                    if (time == null) {
                        timeStatement.bindNull(1);
                    } else {
                        timeStatement.bindString(time, 1);
                    }
                    timeStatement.bindLong(2, this.colorId);
                    try {
                        timeDatabase.beginTransaction();
                        try {
                            timeStatement.executeUpdate();
                            timeDatabase.setTransactionSuccessful();
                        } finally {
                            timeDatabase.endTransaction();
                        }
                    } finally {
                        timeQuery.release(timeStatement);
                    }
                    SavedColorDao descriptionDao = detectorFragment.database.savedColorDao();
                    Database descriptionDatabase = (Database) descriptionDao.database;
                    descriptionDatabase.assertNotMainThread();
                    SharedStatement descriptionQuery = (SharedStatement) descriptionDao.updateDescription;
                    SqlStatement descriptionStatement = descriptionQuery.acquire();
                    if (description == null) {
                        descriptionStatement.bindNull(1);
                    } else {
                        descriptionStatement.bindString(description, 1);
                    }
                    descriptionStatement.bindLong(2, this.colorId);
                    try {
                        descriptionDatabase.beginTransaction();
                        try {
                            descriptionStatement.executeUpdate();
                            descriptionDatabase.setTransactionSuccessful();
                        } finally {
                            descriptionDatabase.endTransaction();
                        }
                    } finally {
                        descriptionQuery.release(descriptionStatement);
                    }
                    // Reloads the whole list from the database and reverses it, so the most recent
                    // entry in the DAO's order appears first. The list is cleared before the
                    // query, so a query failure leaves the adapter empty.
                    SavedColorsAdapter adapter2 = detectorFragment.adapter;
                    List<SavedColor> list = adapter2.items;
                    list.clear();
                    list.addAll(adapter2.database.savedColorDao().getAll());
                    Collections.reverse(list);
                    adapter2.notifyChanged();
                    Toast.makeText(detectorFragment.context, R.string.changed, Toast.LENGTH_SHORT).show();
                    // Stops any shake still running from an earlier empty-name attempt before
                    // closing the dialog.
                    this.nameField.clearAnimation();
                    this.dialog.close();
                }
        }
    }
}
