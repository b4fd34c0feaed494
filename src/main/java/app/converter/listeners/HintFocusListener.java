/*
 * When its EditText gains focus, sets the field's hint to the colour-name prompt for mode 0 or the
 * colour-note prompt for any other mode and tints that hint grey. Losing focus changes nothing.
 */
package app.converter.listeners;

import android.view.View;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.converter.ConverterActivity;

public final class HintFocusListener implements View.OnFocusChangeListener{

    public final int mode;
    public final ConverterActivity activity;
    public final EditText input;

    public HintFocusListener(ConverterActivity activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The hint is applied again on each focus gain, so a hint changed elsewhere is restored
        // when the field is focused.
        switch (this.mode){
            case 0 : {
                if (hasFocus){
                    this.input.setHint(activity.getString(R.string.write_color_name)); this.input.setHintTextColor(activity.getResources().getColor(R.color.grey));
                }
                break;
            }
            default:{
                if (hasFocus){
                    this.input.setHint(activity.getString(R.string.write_color_note)); this.input.setHintTextColor(activity.getResources().getColor(R.color.grey));
                }
                break;
            }
        }
    }
}
