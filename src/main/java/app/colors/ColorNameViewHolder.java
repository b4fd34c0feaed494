/*
 * Holds the card and name label of a material_name_item row; MaterialColorAdapter's type 0 mode
 * colours the card and picks black or white text for it.
 */
package app.colors;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.milera.colordetector.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorNameViewHolder extends RecyclerView.ViewHolder
{
	public final CardView cardView;
	public final TextView nameView;

	public ColorNameViewHolder(View v)
	{
		super(v);
		cardView = v.findViewById(R.id.card_view_color);
		nameView = v.findViewById(R.id.txt_color_name);
	}
}
