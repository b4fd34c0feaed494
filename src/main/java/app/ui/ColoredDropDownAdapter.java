/*
 * Array adapter for a string spinner on the settings screen; it uses the spinner_drop_down layout
 * for its rows and recolours every open drop-down row white.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;

public final class ColoredDropDownAdapter extends ArrayAdapter {
    public final SettingsActivity activity;

    public ColoredDropDownAdapter(SettingsActivity settingsActivity, Context context, String[] strArr) {
        super(context, R.layout.spinner_drop_down, strArr);
        this.activity = settingsActivity;
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        ((TextView) dropDownView).setTextColor(this.activity.getResources().getColor(R.color.white));
        return dropDownView;
    }
}
