/*
 * Handles a click on an action in a saved colour's options dialog. Mode 0 replaces that dialog
 * with an edit dialog prefilled from the SavedColor, whose Update button goes to
 * SaveClickListener. Any other mode asks for confirmation and deletes the colour from the
 * database. Both paths dismiss the options dialog only after the next dialog is shown.
 */
package ui.colors.listeners;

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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.camera.listeners.SaveClickListener;

import com.milera.colordetector.R;


import model.SavedColor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ColorOptionsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DetectorFragment fragment;
    /**
     * 0 opens the edit dialog; every other value opens the delete confirmation.
     */
    public final int mode;
    public final SavedColor color;

    public ColorOptionsClickListener(DetectorFragment detectorFragment, SavedColor savedColor, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.fragment = detectorFragment;
        this.color = savedColor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            DetectorFragment detectorFragment = this.fragment;
            AlertDialog dialog = this.dialog;
            SavedColor savedColor = this.color;
            View inflate = LayoutInflater.from(detectorFragment.context).inflate(R.layout.dialog_color_update, null);
            AlertDialog updateDialog = new AlertDialog.Builder(detectorFragment.context, R.style.dialogThemeAll).create();
            Animation loadAnimation = AnimationUtils.loadAnimation(detectorFragment.context, R.anim.shake);
            CardView cardView = (CardView) inflate.findViewById(R.id.card_color_view);
            EditText hexText = (EditText) inflate.findViewById(R.id.et_hex_code);
            EditText nameText = (EditText) inflate.findViewById(R.id.et_color_name);
            EditText noteText = (EditText) inflate.findViewById(R.id.et_color_note);
            Button cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
            Button updateButton = (Button) inflate.findViewById(R.id.btn_update);
            // The row id is handed to SaveClickListener together with the edited fields.
            int id = savedColor.id;
            cardView.setCardBackgroundColor(savedColor.color);
            // The hex field reads '#' followed by the digits that hexDigitsOf returns.
            String upperCase = DetectorFragment.hexDigitsOf(savedColor);
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(upperCase);
            hexText.setText(sb.toString());
            nameText.setText(savedColor.name);
            noteText.setText(savedColor.note);
            // Day/month/year and 12-hour time with an AM/PM marker, in the default locale; both go
            // to SaveClickListener.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
            // Taken when the edit dialog opens, not when Update is pressed.
            Date date = new Date();
            String lastModified = detectorFragment.getString(R.string.strLastModified);
            // Kind 0 gives the name field its hint and kind 1 gives the note field its hint,
            // applied both on focus and on every text change.
            nameText.setOnFocusChangeListener(new HintFocusListener(detectorFragment, nameText, 0));
            nameText.addTextChangedListener(new HintTextWatcher(detectorFragment, nameText, 0));
            noteText.setOnFocusChangeListener(new HintFocusListener(detectorFragment, noteText, 1));
            noteText.addTextChangedListener(new HintTextWatcher(detectorFragment, noteText, 1));
            // DialogButtonListener kind 2 only dismisses the dialog it holds, which here is the
            // edit dialog.
            cancelButton.setOnClickListener(new DialogButtonListener(detectorFragment, updateDialog, 2));
            updateButton.setOnClickListener(new SaveClickListener(detectorFragment, nameText, loadAnimation, dateFormat, date, timeFormat, noteText, id, lastModified, updateDialog));
            updateDialog.setCancelable(true);
            updateDialog.setView(inflate);
            updateDialog.show();
            // The options dialog closes only once the edit dialog is already up.
            dialog.dismiss();
        } else {
            DetectorFragment detectorFragment2 = this.fragment;
            SavedColor savedColor2 = this.color;
            AlertDialog dialog2 = this.dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(detectorFragment2.context, R.style.dialogThemeAll);
            String name = savedColor2.name;
            // The trailing newline puts the name on its own line after the confirmation text.
            String message = detectorFragment2.getString(R.string.deleteColor_confirm) + "\n";
            SpannableString spannableString = new SpannableString(message + name + "?");
            // The name after the message is made bold.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), message.length(), message.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle(R.string.str_confirm_delete_title);
            builder.setMessage(spannableString);
            builder.setPositiveButton(R.string.strDelete, null);
            // Cancel keeps a null listener, so the dialog's own handling simply closes it.
            builder.setNegativeButton(R.string.strCancel, null);
            AlertDialog confirmDialog = builder.create();
            confirmDialog.show();
            // The positive-button listener is set after show(), because getButton gives no button
            // before the dialog has been shown.
            // Delete confirmed: the row goes, and the list is read again from the database.
            confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                detectorFragment2.database.colorDao().delete(savedColor2);
                // Cleared first, so that after addAll the list holds exactly the rows getAll
                // returns, with no duplicates.
                detectorFragment2.adapter.items.clear();
                detectorFragment2.adapter.items.addAll(detectorFragment2.database.colorDao().getAll());
                detectorFragment2.reloadSavedColors();
                // Needed because a listener set through getButton replaces the dialog's built-in
                // close on click.
                confirmDialog.dismiss();
            });
            // The options dialog closes at once, while the confirmation stays open on its own.
            dialog2.dismiss();
        }
    }
}
