/*
 * Holds the card, name label and hex-code label of a result_search_item row; ColorSearchAdapter
 * fills them, colours the card from the hex code and sets the card's click listener.
 */
package app.colors;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.milera.colordetector.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorSearchViewHolder extends RecyclerView.ViewHolder
{
	public final CardView cardView;
	public final TextView codeView;
	public final TextView nameView;

	public ColorSearchViewHolder(View v)
	{
		super(v);
		cardView = v.findViewById(R.id.card_search_result_color);
        nameView = v.findViewById(R.id.search_result_name);
        codeView = v.findViewById(R.id.search_result_code);
	}
}
