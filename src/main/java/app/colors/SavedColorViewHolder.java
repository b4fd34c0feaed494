/*
 * Holds every view of a result_saved_item row: the date, time and last-modified labels, the row
 * card and colour swatch, the name, the hex, RGB and HSV captions with their values, and the note.
 * SavedColorsAdapter fills them all, and when the last-modified text is empty it hides that label
 * together with both dividers.
 */
package app.colors;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;


public final class SavedColorViewHolder extends RecyclerView.ViewHolder
{
	public final TextView colorNameView;
	public final CardView colorView;
    public final TextView dateView;
    public final TextView hexCodeView;
    public final TextView hexView;
    public final TextView hsvCodeView;
    public final TextView hsvView;
    public final TextView lastModifiedView;
	public final TextView noteView;
    public final CardView rootView;
    public final TextView rgbCodeView;
    public final TextView rgbView;
    public final TextView timeView;
	/**
	 * Separators around the last-modified label; SavedColorsAdapter sets their visibility to match
	 * that label's on every bind.
	 */
	public final View topDivider;
	public final View bottomDivider;

	public SavedColorViewHolder(View v)
	{
		super(v);
		this.dateView = v.findViewById(R.id.titleDate);
		this.timeView = v.findViewById(R.id.titleTime);
		this.topDivider = v.findViewById(R.id.sp_view_top);
		this.bottomDivider = v.findViewById(R.id.sp_view_bottom);
		this.lastModifiedView = v.findViewById(R.id.txt_last_modified);
		this.rootView = v.findViewById(R.id.root_view);
		this.colorView = v.findViewById(R.id.color_view);
		this.colorNameView = v.findViewById(R.id.color_name);
		this.hexView = v.findViewById(R.id.hex);
		this.rgbView = v.findViewById(R.id.rgb);
		this.hsvView = v.findViewById(R.id.hsv);
		this.hexCodeView = v.findViewById(R.id.hex_code);
		this.rgbCodeView = v.findViewById(R.id.rgb_code);
		this.hsvCodeView = v.findViewById(R.id.hsv_code);
		this.noteView = v.findViewById(R.id.txt_note_value);
	}
}
