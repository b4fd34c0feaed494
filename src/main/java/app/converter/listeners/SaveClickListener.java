/*
 * Saves a named color from one of four screens when the save button of that screen's dialog is
 * clicked, and picks the screen by caseId, casting the stored activity to match. Each branch first
 * checks the name field. Premium or basic users then save for free, while other users spend one
 * coin from the shared StoreActivity.currentCoin count; at zero coins they get a non-cancelable
 * coin dialog instead. A save fills the given SavedColor with the formatted date and time, color
 * index, name and note, inserts it through the activity's colorDao, and shows a toast with a bold
 * leading part. The two constructors differ only in what extra holds, so caseId must select a
 * branch that casts extra to that type.
 */
package app.converter.listeners;

import android.annotation.SuppressLint;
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

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.converter.ConverterActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;

import app.colorpicker.PickerClickListener;
import finder.FinderDialogListener;
import imagepicker.ImagePickerDialogListener;
import model.SavedColor;
import util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every input is a public final field set once by a constructor. onClick reads these fields and
 * mutates only the savedColor object and the static coin count, so the same listener can be
 * clicked again and works on the same objects each time.
 */
public final class SaveClickListener implements View.OnClickListener {
    // Конструктор с анимацией (ConverterActivity, ImagePickerActivity)
    public SaveClickListener(
            AppCompatActivity activity,
            EditText editTextColorName,
            Animation animShake,
            SimpleDateFormat dateFormat,
            Date currentDate,
            SimpleDateFormat timeFormat,
            EditText editTextColorCode,
            SavedColor savedColor,
            int colorIndex,
            String colorCode,
            AlertDialog dialogWithColorPicker,
            int caseId) {
        // Built for caseId 0 and 2. Their empty-name paths cast extra to Animation and start it on
        // the name field, so passing this constructor with caseId 1 or any other value would make
        // the toast's String cast throw ClassCastException.
        this.caseId = caseId;
        this.activity = activity;
        this.nameInput = editTextColorName;
        this.extra = animShake; // нужен animShake
        this.dateFormat = dateFormat;
        this.date = currentDate;
        this.timeFormat = timeFormat;
        this.secondInput = editTextColorCode;
        this.savedColor = savedColor;
        this.index = colorIndex;
        // The colorCode argument is kept as colorName. It is the text after the bold part in cases
        // 0 and 2, and it is the bold prefix itself in case 1 (after TextHelper.format) and in the
        // default case.
        this.colorName = colorCode;
        this.dialog = dialogWithColorPicker;
    }

    // Конструктор с текстом (FinderActivity, PickerActivity)
    public SaveClickListener(
            AppCompatActivity activity,
            EditText editTextColorName,
            SimpleDateFormat dateFormat,
            Date currentDate,
            SimpleDateFormat timeFormat,
            EditText editTextColorCode,
            SavedColor savedColor,
            int colorIndex,
            String colorCode,
            String textName,
            AlertDialog dialog,
            int caseId) {
        // Built for caseId 1 and the default case, which cast extra to String and append it right
        // after the bold prefix of the toast. The order of assignments has no effect, since every
        // field is final and is read only in onClick.
        this.caseId = caseId;
        this.activity = activity;
        this.nameInput = editTextColorName;
        this.dateFormat = dateFormat;
        this.date = currentDate;
        this.timeFormat = timeFormat;
        this.secondInput = editTextColorCode;
        this.savedColor = savedColor;
        this.index = colorIndex;
        this.colorName = colorCode;
        this.extra = textName; // нужен textName
        this.dialog = dialog;
    }

    /**
     * 0 selects the ConverterActivity branch, 1 FinderActivity, 2 ImagePickerActivity, and any
     * other value falls to PickerActivity. Each branch casts activity to its own subclass, so
     * caseId and the passed activity must agree or the click throws ClassCastException.
     */
    public final int caseId;

    public final AppCompatActivity activity;
    public final EditText nameInput;
    public final Object extra; // shake animation | String textName
    public final SimpleDateFormat dateFormat;
    /**
     * Fixed when the listener is built. Both formats read this same Date, so the saved date and
     * time always describe one moment, and repeated clicks on one listener stamp that same moment
     * again.
     */
    public final Date date;
    public final SimpleDateFormat timeFormat;
    /**
     * Its text becomes savedColor.note in every save path. It is read at click time, so edits made
     * after construction are kept.
     */
    public final EditText secondInput;
    /**
     * Mutated in place just before each insert, so after a save the caller's object holds the
     * date, time, color, name and note that were written.
     */
    public final SavedColor savedColor;
    /**
     * Copied into savedColor.color on every save. No range check is made here.
     */
    public final int index;
    public final String colorName;
    /**
     * Dismissed in every branch once the name passes the empty check, including the no-coin path,
     * so the coin dialog replaces it instead of stacking on top of it.
     */
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The four branches share one layout: empty check, premium check, basic check, then a coin
        // check. They differ in which preferences object is read, which coin-dialog listener is
        // used, and how the toast text is built.
        switch (caseId) {
            // ConverterActivity
            case 0: {
                // The local named activity shadows the field so that the subclass members
                // appPreferences, database and mainLayout can be reached without repeated casts.
                ConverterActivity activity = (ConverterActivity) this.activity;
                String inputText = nameInput.getText().toString();
                // The check uses the raw text, so a name of three spaces has length 3 and is saved
                // as is. Only a truly empty field takes the warning path.
                if (inputText.isEmpty()) {
                    // The warning is shown through the hint, which is visible only while the field
                    // is empty. That is exactly the state this branch handles.
                    nameInput.setHint(activity.getString(R.string.str_color_name_cannot_be_empty));
                    nameInput.setHintTextColor(activity.getResources().getColor(R.color.light_red));
                    // The cast is valid only because caseId 0 is paired with the Animation
                    // constructor.
                    nameInput.startAnimation((Animation) extra);
                } else {
                    // A premium value of 0 means neither free path applies yet; any non-zero value
                    // skips both the basic check and the coin logic and saves directly.
                    if (activity.appPreferences.getPremiumVersion() == 0) {
                        if (activity.appPreferences.getBasicVersion() == 0) {
                            // Only an exact zero blocks the save. Any other count takes the
                            // spending path, where it is decremented by one before the insert.
                            if (StoreActivity.currentCoin == 0) {
                                LayoutInflater factory = LayoutInflater.from(activity);
                                // Inflating with a null parent is required because the view is
                                // handed to the dialog later through setView, not attached
                                // to a parent here.
                                @SuppressLint("InflateParams") final View deleteDialogView = factory.inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);

                                // The dialog is created empty and receives its content view only
                                // after the buttons are wired, just before show.
                                final AlertDialog dialogNavCoin = new AlertDialog.Builder(activity, R.style.dialogThemeAll).create();

                                TextView txtCoinCount = deleteDialogView.findViewById(R.id.txt_current_coins);
                                Button btnBack = deleteDialogView.findViewById(R.id.btn_back_no_coin);
                                Button btnGetMoreCoin = deleteDialogView.findViewById(R.id.btn_store_no_coin);

                                // This branch runs only when currentCoin equals 0, so the label
                                // always reads "0". It is still taken from the field so the text
                                // matches the stored count.
                                txtCoinCount.setText(String.valueOf(StoreActivity.currentCoin));

                                Animation animBlink = AnimationUtils.loadAnimation(activity, R.anim.blinking_animation);
                                txtCoinCount.startAnimation(animBlink);
                                txtCoinCount.setTextColor(activity.getResources().getColor(R.color.red_500));

                                // click
                                btnBack.setOnClickListener(new ConverterClickListener(
                                        activity,
                                        dialogNavCoin,
                                        1));

                                // Each button gets its own ConverterClickListener holding the same
                                // dialogNavCoin, with a distinct case number (1 for back, 2 for
                                // the store button) that selects its action.
                                btnGetMoreCoin.setOnClickListener(new ConverterClickListener(
                                        activity,
                                        dialogNavCoin,
                                        2));

                                // The back key and taps outside the dialog can't close it, so the
                                // user has to respond through one of its buttons.
                                dialogNavCoin.setCancelable(false);
                                dialogNavCoin.setView(deleteDialogView);
                                dialogNavCoin.show();
                            } else {
                                // The coin is spent before the insert and the new count is written
                                // straight to preferences, so the static in-memory value and the
                                // stored value agree. For example, 5 becomes 4 in both places.
                                StoreActivity.currentCoin--;
                                activity.appPreferences.setCurrentCoin(StoreActivity.currentCoin);

                                // The date and time strings are built from the constructor's Date,
                                // not from the time of the click.
                                String dateAdded = dateFormat.format(date);
                                String timeAdded = timeFormat.format(date);
                                String name = nameInput.getText().toString();
                                String note = secondInput.getText().toString();

                                savedColor.date = dateAdded;
                                savedColor.time = timeAdded;
                                savedColor.color = index;
                                savedColor.name = name;
                                savedColor.note = note;
                                // The insert runs only after all five fields are set. Reordering
                                // these steps would store a row with the previous click's values.
                                activity.database.colorDao().insert(savedColor);

                                String additionalText = activity.getString(R.string.added_to_list);
                                // The text is name, space resource, colorName, space-below
                                // resource, then added_to_list. With name "Sky" and colorName
                                // "#87CEEB", the text starts "Sky" followed by the space resource.
                                String textToBold = new StringBuilder(name)
                                        .append(activity.getString(R.string.str_space))
                                        .append(colorName)
                                        .append(activity.getString(R.string.str_space_below))
                                        .append(additionalText)
                                        .toString();
                                SpannableString spannableString = new SpannableString(textToBold);
                                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                // The bold range is 0 to name.length(). For "Sky" that covers
                                // characters 0 to 2, which is exactly the name prefix, because the
                                // name comes first in the text.
                                spannableString.setSpan(boldSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                                nameInput.clearAnimation();
                                // The main layout is made visible after a successful save. The
                                // no-coin path leaves it as it was.
                                activity.mainLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Basic users save without touching the coin count, but the stored
                            // record and the toast are the same as on the coin path.
                            String dateAdded = dateFormat.format(date);
                            String timeAdded = timeFormat.format(date);

                            String name = nameInput.getText().toString();
                            String note = secondInput.getText().toString();

                            savedColor.date = dateAdded;
                            savedColor.time = timeAdded;
                            savedColor.color = index;
                            savedColor.name = name;
                            savedColor.note = note;
                            activity.database.colorDao().insert(savedColor);

                            String additionalText = activity.getString(R.string.added_to_list);
                            String textToBold = new StringBuilder(name)
                                    .append(activity.getString(R.string.str_space))
                                    .append(colorName)
                                    .append(activity.getString(R.string.str_space_below))
                                    .append(additionalText)
                                    .toString();
                            SpannableString spannableString = new SpannableString(textToBold);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            spannableString.setSpan(boldSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                            nameInput.clearAnimation();
                            activity.mainLayout.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Premium users take this path, even when the basic flag is 0. It is the
                        // same save with no coin charge.
                        String dateAdded = dateFormat.format(date);
                        String timeAdded = timeFormat.format(date);
                        String name = nameInput.getText().toString();
                        String note = secondInput.getText().toString();

                        savedColor.date = dateAdded;
                        savedColor.time = timeAdded;
                        savedColor.color = index;
                        savedColor.name = name;
                        savedColor.note = note;
                        activity.database.colorDao().insert(savedColor);

                        String additionalText = activity.getString(R.string.added_to_list);
                        String textToBold = new StringBuilder(name)
                                .append(activity.getString(R.string.str_space))
                                .append(colorName)
                                .append(activity.getString(R.string.str_space_below))
                                .append(additionalText)
                                .toString();
                        SpannableString spannableString = new SpannableString(textToBold);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(boldSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                        nameInput.clearAnimation();
                        activity.mainLayout.setVisibility(View.VISIBLE);
                    }
                    // This runs for every non-empty name, so both the shake and the dialog end
                    // here, even when the coin dialog was just shown.
                    nameInput.clearAnimation();
                    dialog.dismiss();
                }
                break;
            }

            // FinderActivity
            case 1: {
                // Finder reads its flags and coin writes through activity.settings, not
                // appPreferences.
                FinderActivity activity = (FinderActivity) this.activity;
                // Only this branch trims before the check, so a name of three spaces becomes ""
                // and is rejected here. The branches for caseId 0 and 2 and the default branch
                // would accept it.
                String colorNameFromInput = nameInput.getText().toString().trim();
                if (colorNameFromInput.isEmpty()) {
                    // Finder reports an empty name with a toast, not the hint and shake, which is
                    // why its constructor carries a String in extra instead of an Animation.
                    Toast.makeText(activity, activity.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (activity.settings.getPremiumVersion() == 0) {
                        if (activity.settings.getBasicVersion() == 0) {
                            // The no-coin dialog is the same as in the converter branch, but its
                            // buttons are wired to FinderDialogListener.
                            if (StoreActivity.currentCoin == 0) {
                                LayoutInflater factory = LayoutInflater.from(activity);
                                @SuppressLint("InflateParams") final View deleteDialogView = factory.inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);

                                final AlertDialog dialogNavCoin = new AlertDialog.Builder(activity, R.style.dialogThemeAll).create();

                                TextView txtCoinCount = deleteDialogView.findViewById(R.id.txt_current_coins);
                                Button btnBack = deleteDialogView.findViewById(R.id.btn_back_no_coin);
                                Button btnGetMoreCoin = deleteDialogView.findViewById(R.id.btn_store_no_coin);

                                txtCoinCount.setText(String.valueOf(StoreActivity.currentCoin));

                                Animation animBlink = AnimationUtils.loadAnimation(activity, R.anim.blinking_animation);
                                txtCoinCount.startAnimation(animBlink);
                                txtCoinCount.setTextColor(activity.getResources().getColor(R.color.red_500));

                                // click
                                btnBack.setOnClickListener(new FinderDialogListener(
                                        activity,
                                        dialogNavCoin,
                                        0));

                                // Back gets case 0 and the store button gets case 1. Both
                                // listeners hold the same dialogNavCoin.
                                btnGetMoreCoin.setOnClickListener(new FinderDialogListener(
                                        activity,
                                        dialogNavCoin,
                                        1));

                                dialogNavCoin.setCancelable(false);
                                dialogNavCoin.setView(deleteDialogView);
                                dialogNavCoin.show();
                            } else {
                                // The count is spent and persisted through settings before the
                                // insert, in the same order as the other branches.
                                StoreActivity.currentCoin--;
                                activity.settings.setCurrentCoin(StoreActivity.currentCoin);

                                String dateAdded = dateFormat.format(date);
                                String timeAdded = timeFormat.format(date);
                                // The stored name is the untrimmed field text, so surrounding
                                // spaces that passed the trimmed check are kept in the record.
                                String name = nameInput.getText().toString();
                                String note = secondInput.getText().toString();

                                savedColor.date = dateAdded;
                                savedColor.time = timeAdded;
                                savedColor.color = index;
                                savedColor.name = name;
                                savedColor.note = note;
                                activity.database.colorDao().insert(savedColor);

                                String additionalText = activity.getString(R.string.added_to_list);
                                // Unlike the converter branch, the bold prefix here is the
                                // formatted colorName, followed by the space resource and the
                                // String in extra, not the typed name.
                                String formattedName = TextHelper.format(colorName);
                                String textToBold = formattedName
                                        + activity.getString(R.string.str_space)
                                        + (String) extra
                                        + activity.getString(R.string.str_space_below)
                                        + additionalText;
                                SpannableString spannableString = new SpannableString(textToBold);
                                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                // The bold end index is found by formatting colorName again. This
                                // matches the prefix above only while format returns
                                // the same length for the same input.
                                String formattedNameInput = TextHelper.format(colorName);
                                spannableString.setSpan(boldSpan, 0, formattedNameInput.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Basic path: the same insert and toast with no coin change.
                            String dateAdded = dateFormat.format(date);
                            String timeAdded = timeFormat.format(date);

                            String name = nameInput.getText().toString();
                            String note = secondInput.getText().toString();

                            savedColor.date = dateAdded;
                            savedColor.time = timeAdded;
                            savedColor.color = index;
                            savedColor.name = name;
                            savedColor.note = note;
                            activity.database.colorDao().insert(savedColor);

                            String additionalText = activity.getString(R.string.added_to_list);
                            String formattedName = TextHelper.format(colorName);
                            String textToBold = formattedName
                                    + activity.getString(R.string.str_space)
                                    + (String) extra
                                    + activity.getString(R.string.str_space_below)
                                    + additionalText;
                            SpannableString spannableString = new SpannableString(textToBold);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            String formattedNameInput = TextHelper.format(colorName);
                            spannableString.setSpan(boldSpan, 0, formattedNameInput.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // Premium path, reached whenever the premium flag is non-zero, whatever
                        // the basic flag is.
                        String dateAdded = dateFormat.format(date);
                        String timeAdded = timeFormat.format(date);

                        String name = nameInput.getText().toString();
                        String note = secondInput.getText().toString();

                        savedColor.date = dateAdded;
                        savedColor.time = timeAdded;
                        savedColor.color = index;
                        savedColor.name = name;
                        savedColor.note = note;
                        activity.database.colorDao().insert(savedColor);

                        String additionalText = activity.getString(R.string.added_to_list);
                        String formattedName = TextHelper.format(colorName);
                        String textToBold = formattedName
                                + activity.getString(R.string.str_space)
                                + (String) extra
                                + activity.getString(R.string.str_space_below)
                                + additionalText;
                        SpannableString spannableString = new SpannableString(textToBold);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        String formattedNameInput = TextHelper.format(colorName);
                        spannableString.setSpan(boldSpan, 0, formattedNameInput.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                    }
                    // Closes the save dialog for every non-empty name, including after the coin
                    // dialog is shown.
                    dialog.dismiss();
                }
                break;
            }

            // ImagePickerActivity
            case 2: {
                // ImagePicker reads its flags and coin count through activity.settings, and builds
                // its toast around activity.pendingText.
                ImagePickerActivity activity = (ImagePickerActivity) this.activity;
                String colorNameFromInput = nameInput.getText().toString();
                // The check is untrimmed, as in the converter branch, and the hint and shake are
                // shown on failure.
                if (colorNameFromInput.isEmpty()) {
                    nameInput.setHint(activity.getString(R.string.str_color_name_cannot_be_empty));
                    nameInput.setHintTextColor(activity.getResources().getColor(R.color.light_red));
                    // Valid only because caseId 2 is paired with the Animation constructor.
                    nameInput.startAnimation((Animation) extra);
                } else {
                    if (activity.settings.getPremiumVersion() == 0) {
                        if (activity.settings.getBasicVersion() == 0) {
                            if (StoreActivity.currentCoin == 0) {
                                LayoutInflater factory = LayoutInflater.from(activity);
                                // This branch inflates a different coin layout from the other
                                // three, but it looks up the same three view ids, so both layouts
                                // must define them.
                                @SuppressLint("InflateParams") final View deleteDialogView = factory.inflate(R.layout.dialog_need_coins_when_save_the_colors_picked, null);

                                final AlertDialog dialogNavCoin = new AlertDialog.Builder(activity, R.style.dialogThemeAll).create();

                                TextView txtCoinCount = deleteDialogView.findViewById(R.id.txt_current_coins);
                                Button btnBack = deleteDialogView.findViewById(R.id.btn_back_no_coin);
                                Button btnGetMoreCoin = deleteDialogView.findViewById(R.id.btn_store_no_coin);

                                txtCoinCount.setText(String.valueOf(StoreActivity.currentCoin));

                                Animation animBlink = AnimationUtils.loadAnimation(activity, R.anim.blinking_animation);
                                txtCoinCount.startAnimation(animBlink);
                                txtCoinCount.setTextColor(activity.getResources().getColor(R.color.red_500));

                                // click
                                btnBack.setOnClickListener(new ImagePickerDialogListener(
                                        activity,
                                        dialogNavCoin,
                                        7));

                                // Back uses ImagePickerDialogListener case 7 and the store button
                                // uses case 8, both holding the same dialogNavCoin.
                                btnGetMoreCoin.setOnClickListener(new ImagePickerDialogListener(
                                        activity,
                                        dialogNavCoin,
                                        8));

                                dialogNavCoin.setCancelable(false);
                                dialogNavCoin.setView(deleteDialogView);
                                dialogNavCoin.show();
                            } else {
                                // Spends one coin and persists it through settings before the
                                // record is written.
                                StoreActivity.currentCoin--;
                                activity.settings.setCurrentCoin(StoreActivity.currentCoin);

                                String dateAdded = dateFormat.format(date);
                                String timeAdded = timeFormat.format(date);
                                String name = nameInput.getText().toString();
                                String note = secondInput.getText().toString();

                                savedColor.date = dateAdded;
                                savedColor.time = timeAdded;
                                savedColor.color = index;
                                savedColor.name = name;
                                savedColor.note = note;
                                activity.database.colorDao().insert(savedColor);

                                String additionalText = activity.getString(R.string.added_to_list);
                                // The bold prefix comes from the activity's pendingText field, not
                                // from the name field. It is followed by the space resource and
                                // colorName.
                                String textToBold = activity.pendingText
                                        + activity.getString(R.string.str_space)
                                        + colorName
                                        + activity.getString(R.string.str_space_below)
                                        + additionalText;
                                SpannableString spannableString = new SpannableString(textToBold);
                                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                // The bold range is 0 to pendingText.length(), so it matches the
                                // prefix only while pendingText is unchanged between the
                                // concatenation and this call.
                                spannableString.setSpan(boldSpan, 0, activity.pendingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                                nameInput.clearAnimation();
                            }
                        } else {
                            // Basic path: the same record and toast with no coin change.
                            String dateAdded = dateFormat.format(date);
                            String timeAdded = timeFormat.format(date);

                            String name = nameInput.getText().toString();
                            String note = secondInput.getText().toString();

                            savedColor.date = dateAdded;
                            savedColor.time = timeAdded;
                            savedColor.color = index;
                            savedColor.name = name;
                            savedColor.note = note;
                            activity.database.colorDao().insert(savedColor);

                            String additionalText = activity.getString(R.string.added_to_list);
                            String textToBold = activity.pendingText
                                    + activity.getString(R.string.str_space)
                                    + colorName
                                    + activity.getString(R.string.str_space_below)
                                    + additionalText;
                            SpannableString spannableString = new SpannableString(textToBold);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            spannableString.setSpan(boldSpan, 0, activity.pendingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                            nameInput.clearAnimation();
                        }
                    } else {
                        // Premium path: saves without reading or changing the coin count.
                        String dateAdded = dateFormat.format(date);
                        String timeAdded = timeFormat.format(date);
                        String name = nameInput.getText().toString();
                        String note = secondInput.getText().toString();

                        savedColor.date = dateAdded;
                        savedColor.time = timeAdded;
                        savedColor.color = index;
                        savedColor.name = name;
                        savedColor.note = note;
                        activity.database.colorDao().insert(savedColor);

                        String additionalText = activity.getString(R.string.added_to_list);
                        String textToBold = activity.pendingText
                                + activity.getString(R.string.str_space)
                                + colorName
                                + activity.getString(R.string.str_space_below)
                                + additionalText;
                        SpannableString spannableString = new SpannableString(textToBold);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(boldSpan, 0, activity.pendingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                        nameInput.clearAnimation();

                    }
                    nameInput.clearAnimation();
                    // Dismissed for every non-empty name, also when the coin dialog was shown
                    // instead of saving.
                    dialog.dismiss();
                }
                break;
            }

            // PickerActivity
            default: {
                // Any caseId other than 0, 1 or 2 lands here, so this.activity must then be a
                // PickerActivity.
                PickerActivity activity = (PickerActivity) this.activity;
                String colorNameFromInput = nameInput.getText().toString();
                if (colorNameFromInput.isEmpty()) {
                    // An empty name is reported with a toast. The check is untrimmed, so
                    // whitespace-only names pass.
                    Toast.makeText(activity, activity.getString(R.string.str_color_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    // Picker keeps its premium, basic and coin values in soundPreferences.
                    if (activity.soundPreferences.getPremiumVersion() == 0) {
                        if (activity.soundPreferences.getBasicVersion() == 0) {
                            if (StoreActivity.currentCoin == 0) {
                                LayoutInflater factory = LayoutInflater.from(activity);
                                @SuppressLint("InflateParams") final View deleteDialogView = factory.inflate(R.layout.dialog_need_coins_when_save_the_colors_name, null);

                                final AlertDialog dialogNavCoin = new AlertDialog.Builder(activity, R.style.dialogThemeAll).create();

                                TextView txtCoinCount = deleteDialogView.findViewById(R.id.txt_current_coins);
                                Button btnBack = deleteDialogView.findViewById(R.id.btn_back_no_coin);
                                Button btnGetMoreCoin = deleteDialogView.findViewById(R.id.btn_store_no_coin);

                                txtCoinCount.setText(String.valueOf(StoreActivity.currentCoin));

                                Animation animBlink = AnimationUtils.loadAnimation(activity, R.anim.blinking_animation);
                                txtCoinCount.startAnimation(animBlink);
                                // The coin label here uses light_red, not red_500 as in the other
                                // three branches.
                                txtCoinCount.setTextColor(activity.getResources().getColor(R.color.light_red));

                                // click
                                btnBack.setOnClickListener(new PickerClickListener(
                                        activity,
                                        dialogNavCoin,
                                        5));

                                // Back uses PickerClickListener case 5 and the store button uses
                                // case 6, both holding the same dialogNavCoin.
                                btnGetMoreCoin.setOnClickListener(new PickerClickListener(
                                        activity,
                                        dialogNavCoin,
                                        6));

                                dialogNavCoin.setCancelable(false);
                                dialogNavCoin.setView(deleteDialogView);
                                dialogNavCoin.show();
                            } else {
                                // Spends one coin and persists it through soundPreferences before
                                // the insert.
                                StoreActivity.currentCoin--;
                                activity.soundPreferences.setCurrentCoin(StoreActivity.currentCoin);

                                String dateAdded = dateFormat.format(date);
                                String timeAdded = timeFormat.format(date);
                                String name = nameInput.getText().toString();
                                String note = secondInput.getText().toString();

                                savedColor.date = dateAdded;
                                savedColor.time = timeAdded;
                                savedColor.color = index;
                                savedColor.name = name;
                                savedColor.note = note;
                                activity.database.colorDao().insert(savedColor);

                                String additionalText = activity.getString(R.string.added_to_list);
                                // The text starts with colorName, then the space resource, the
                                // String in extra, the space-below resource and added_to_list.
                                String textToBold = new StringBuilder(colorName)
                                        .append(activity.getString(R.string.str_space))
                                        .append((String) extra)
                                        .append(activity.getString(R.string.str_space_below))
                                        .append(additionalText)
                                        .toString();
                                SpannableString spannableString = new SpannableString(textToBold);
                                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                // The bold range is 0 to colorName.length(). With colorName
                                // "#87CEEB" that is characters 0 to 6, exactly the seven-character
                                // prefix.
                                spannableString.setSpan(boldSpan, 0, colorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Basic path: the same save and toast, and the coin count is not
                            // touched.
                            String dateAdded = dateFormat.format(date);
                            String timeAdded = timeFormat.format(date);

                            String name = nameInput.getText().toString();
                            String note = secondInput.getText().toString();

                            savedColor.date = dateAdded;
                            savedColor.time = timeAdded;
                            savedColor.color = index;
                            savedColor.name = name;
                            savedColor.note = note;
                            activity.database.colorDao().insert(savedColor);

                            String additionalText = activity.getString(R.string.added_to_list);
                            String textToBold = new StringBuilder(colorName)
                                    .append(activity.getString(R.string.str_space))
                                    .append((String) extra)
                                    .append(activity.getString(R.string.str_space_below))
                                    .append(additionalText)
                                    .toString();
                            SpannableString spannableString = new SpannableString(textToBold);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            spannableString.setSpan(boldSpan, 0, colorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // Premium path: saves whenever the premium flag is non-zero.
                        String dateAdded = dateFormat.format(date);
                        String timeAdded = timeFormat.format(date);

                        String name = nameInput.getText().toString();
                        String note = secondInput.getText().toString();

                        savedColor.date = dateAdded;
                        savedColor.time = timeAdded;
                        savedColor.color = index;
                        savedColor.name = name;
                        savedColor.note = note;
                        activity.database.colorDao().insert(savedColor);

                        String additionalText = activity.getString(R.string.added_to_list);
                        String textToBold = new StringBuilder(colorName)
                                .append(activity.getString(R.string.str_space))
                                .append((String) extra)
                                .append(activity.getString(R.string.str_space_below))
                                .append(additionalText)
                                .toString();
                        SpannableString spannableString = new SpannableString(textToBold);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(boldSpan, 0, colorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();

                    }
                    // Closes the save dialog for every non-empty name, including when the coin
                    // dialog was shown in its place.
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
