/*
 * Re-applies the grey name or note hint on every text change of an edit field, using the same kind
 * rule as HintFocusListener.
 */
package ui.colors.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.milera.colordetector.R;

import androidx.fragment.app.Fragment;

public final class HintTextWatcher implements TextWatcher {
    public final int kind;
    public final DetectorFragment fragment;
    public final EditText editText;

    public HintTextWatcher(DetectorFragment fragment, EditText editText, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.editText = editText;
    }

    /**
     * The before and after callbacks are left empty; only onTextChanged acts.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on every change whatever the new text is, so the hint and its colour are set even while
     * the field is non-empty and the hint is not shown.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
        TextView textView = this.editText;
        Fragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                textView.setHint(baseFragment.getString(R.string.change_color_name));
                textView.setHintTextColor(baseFragment.getResources().getColor(R.color.grey));
                return;
            default:
                textView.setHint(baseFragment.getString(R.string.write_color_note));
                textView.setHintTextColor(baseFragment.getResources().getColor(R.color.grey));
                return;
        }
    }
}
