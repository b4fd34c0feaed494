/*
 * Holds the card, shade label and code label of a material_detail_item row, so
 * MaterialColorAdapter can set background, text and shadow for its type 1 rows without repeated
 * view lookups.
 */
package app.colors;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.milera.colordetector.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorDetailViewHolder extends RecyclerView.ViewHolder
{
	public final CardView cardView;
	public final TextView codeView;
	public final TextView shadeView;

	public ColorDetailViewHolder(View v)
	{
		super(v);
		cardView = v.findViewById(R.id.card_view_color_detail);
		shadeView = v.findViewById(R.id.txt_color_shade);
		codeView = v.findViewById(R.id.txt_color_code);
	}
}
