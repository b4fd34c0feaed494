/*
 * Reacts to an input field in ConverterActivity gaining focus by showing only the convert button
 * that fits that field and setting the label above it. Modes 0 to 2 show the HSV button, mode 3
 * the hex button, and 4, 5 or any other value the RGB button; the visible button is also tinted
 * colorAccent. Losing focus changes nothing, so the layout for the last focused field stays until
 * another field gains focus. The two hidden buttons are set GONE, not INVISIBLE, so they take no
 * space in the layout.
 */
package app.converter.listeners;

import android.view.View;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.converter.ConverterActivity;

public final class ConverterFocusListener implements View.OnFocusChangeListener{

    /**
     * Ties this listener to one input field and selects which button group the switch below shows.
     */
    public final int mode;
    public final ConverterActivity activity;

    public ConverterFocusListener(ConverterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            // Modes 0, 1 and 2 are identical and all select the HSV layout.
            case 0:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_hsv);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.GONE);
                    // Only the visible button's colour is set; hidden buttons keep whatever colour
                    // they had before.
                    activity.hsvConvertButton.setVisibility(View.VISIBLE); activity.hsvConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                }
                break;
            case 1:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_hsv);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.GONE);
                    activity.hsvConvertButton.setVisibility(View.VISIBLE); activity.hsvConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                }
                break;
            case 2:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_hsv);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.GONE);
                    activity.hsvConvertButton.setVisibility(View.VISIBLE); activity.hsvConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                }
                break;
            // Mode 3 is the only value that selects the hex layout.
            case 3:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_hex);
                    activity.hexConvertButton.setVisibility(View.VISIBLE); activity.hexConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                    activity.rgbConvertButton.setVisibility(View.GONE);
                    activity.hsvConvertButton.setVisibility(View.GONE);
                }
                break;
            // Modes 4, 5 and the default branch are identical and select the RGB layout.
            case 4:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_rgb);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.VISIBLE); activity.rgbConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                    activity.hsvConvertButton.setVisibility(View.GONE);
                }
                break;
            case 5:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_rgb);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.VISIBLE); activity.rgbConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                    activity.hsvConvertButton.setVisibility(View.GONE);
                }
                break;
            // Catches any value above 5 as well as negative values.
            default:
                if ( hasFocus){
                    activity.currentConvertText.setText(R.string.str_convert_rgb);
                    activity.hexConvertButton.setVisibility(View.GONE);
                    activity.rgbConvertButton.setVisibility(View.VISIBLE); activity.rgbConvertButton.setTextColor(activity
                            .getResources().getColor(R.color.colorAccent));
                    activity.hsvConvertButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
