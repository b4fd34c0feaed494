/*
 * Sets a grey hint on an EditText when a watched view gains focus, picking the hint string by
 * mode. Mode 1 shows R.string.write_color_name, while mode 0 and every other value show
 * R.string.write_color_note. Losing focus changes nothing.
 */
package imagepicker;

import android.view.View;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.image.ImagePickerActivity;

public final class HintFocusListener implements View.OnFocusChangeListener {
    /**
     * Only 1 is treated specially; any value other than 1 behaves exactly like 0.
     */
    public final int mode;
    public final ImagePickerActivity activity;
    public final EditText hintView;

    public HintFocusListener(ImagePickerActivity activity, EditText hintView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.hintView = hintView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText hintView = this.hintView;
        ImagePickerActivity activity = this.activity;
        switch (mode) {
            case 0:
                // When focus is lost the hint is left as it was, so an earlier hint stays visible.
                if (hasFocus) {
                    hintView.setHint(activity.getString(R.string.write_color_note));
                    hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                    break;
                }
                break;
            case 1:
                if (hasFocus) {
                    hintView.setHint(activity.getString(R.string.write_color_name));
                    hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                    break;
                }
                break;
            default:
                if (hasFocus) {
                    hintView.setHint(activity.getString(R.string.write_color_note));
                    hintView.setHintTextColor(activity.getResources().getColor(R.color.grey));
                    break;
                }
                break;
        }
    }
}
