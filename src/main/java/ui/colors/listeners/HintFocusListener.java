/*
 * On gaining focus, sets a grey hint on a colour's name field (kind 0) or note field (any other
 * kind); losing focus changes nothing.
 */
package ui.colors.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milera.colordetector.R;

import androidx.fragment.app.Fragment;

public final class HintFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 selects the change_color_name hint, and every other value selects write_color_note.
     */
    public final int kind;
    public final DetectorFragment fragment;
    public final EditText editText;

    public HintFocusListener(DetectorFragment fragment, EditText editText, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        TextView textView = this.editText;
        Fragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                // Only focus gain acts, and the hint set here stays after focus leaves.
                if (hasFocus) {
                    textView.setHint(baseFragment.getString(R.string.change_color_name));
                    // The grey colour is read from resources by id each time.
                    textView.setHintTextColor(baseFragment.getResources().getColor(R.color.grey));
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    textView.setHint(baseFragment.getString(R.string.write_color_note));
                    textView.setHintTextColor(baseFragment.getResources().getColor(R.color.grey));
                    return;
                }
                return;
        }
    }
}
