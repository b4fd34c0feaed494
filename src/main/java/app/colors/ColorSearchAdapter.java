/*
 * Shows colour search results as coloured cards. names and hexCodes are parallel lists: index i of
 * one pairs with index i of the other. Each bound card is painted with its hex colour and given
 * white or black text by a brightness test. A tapped card reports its pair to the ActivityHolder,
 * and filter rebuilds both lists from TextHelper.colorNames.
 */
package app.colors;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.TextHelper;


public final class ColorSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Strings of the form "#RRGGBB", parsed twice during binding; the list must be at least as
	 * long as names.
	 */
	public List hexCodes;
	public final ActivityHolder listener;
	/**
	 * getItemCount counts only this list, so a shorter hexCodes throws while binding.
	 */
	public List names;

	public ColorSearchAdapter(List names, List hexCodes, ActivityHolder listener)
	{
		this.names = names;
		this.hexCodes = hexCodes;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ColorSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_search_item, parent, false));
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ColorSearchViewHolder nameHolder = (ColorSearchViewHolder) holder;

        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        int color = Color.parseColor((String) hexCodes.get(position));
        nameHolder.cardView.setCardBackgroundColor(color);
        nameHolder.nameView.setText((CharSequence) names.get(position));
        nameHolder.codeView.setText((CharSequence) hexCodes.get(position));
        nameHolder.codeView.setAllCaps(true);

        // Drops the '#' and parses the rest as base 16, so "#3366cc" becomes 0x3366CC, giving red
        // 51, green 102 and blue 204.
        int currentColor = Integer.parseInt(((String) hexCodes.get(position)).substring(1), 16);
        float[] rgb = {Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)};
        // Weighted perceived brightness; dark colors get white text
        int brightness = (int) Math.sqrt(rgb[2] * rgb[2] * 0.068 + (rgb[1] * rgb[1] * 0.691 + rgb[0] * rgb[0] * 0.241));
        // Example: pure red gives sqrt(0.241 × 255²) ≈ 125, below 150, so white text with a black
        // shadow; yellow #ffff00 gives about 246, so black text with a white_grey shadow.
        if (brightness < 150)
        {
            nameHolder.nameView.setTextColor(-1);
            nameHolder.codeView.setTextColor(-1);
            nameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
            nameHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
        } else
        {
            int shadowColor = ContextCompat.getColor(nameHolder.nameView.getContext(), R.color.white_grey);
            nameHolder.nameView.setTextColor(-16777216);
            nameHolder.codeView.setTextColor(-16777216);
            nameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
            nameHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
        }

        // The position is captured at bind time, but names and hexCodes are read when the card is
        // tapped.
        nameHolder.cardView.setOnClickListener(v -> listener.onResultClick((String) names.get(position), (String) hexCodes.get(position)));
    }

	@Override
	public int getItemCount()
	{
		// A null names list counts as zero rows.
		if (names == null)
			return 0;

		return names.size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Labels a row by its one-based position, so index 0 gives "1".
	 */
	public String getSectionName(int index)
	{
		return String.format("%d", index + 1);
	}

	/**
	 * Replaces both lists with entries of TextHelper.colorNames whose value contains the query; an empty query
	 * matches every entry, and order follows that map's iteration.
	 */
	public void filter(String text)
	{
		String query = text.toLowerCase(Locale.getDefault());
		names = new ArrayList();
		hexCodes = new ArrayList();

		// Each map key is a hex code and each value is a colour name; only the name is searched.
		for (Object entry : TextHelper.colorNames.entrySet())
		{
			Map.Entry item = (Map.Entry) entry;

			if (((String) item.getValue()).toLowerCase(Locale.getDefault()).contains(query))
			{
				names.add((String) item.getValue());
				hexCodes.add((String) item.getKey());
			}
		}

		notifyDataSetChanged();
	}
}
