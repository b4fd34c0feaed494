package app.colors;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.w_2;
import com.milera.colordetector.R;

import d0.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import m1.e1_2;
import m1.f0_2;

import w3.k_2;

/**
 * Shows two parallel lists, names and hex codes, which must stay the same length and order.
 */
public final class ColorSearchAdapter extends f0_2 implements x6.a_2
{
	public List hexCodes;
	public final SearchResultListener listener;
	public List names;

	public ColorSearchAdapter(List names, List hexCodes, SearchResultListener listener)
	{
		this.names = names;
		this.hexCodes = hexCodes;
		this.listener = listener;
	}

	@Override
	public e1_2 f(RecyclerView parent)
	{
		return new ColorSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_search_item, parent, false));
	}

    @Override
    public void e(e1_2 holder, int position)
    {
        ColorSearchViewHolder nameHolder = (ColorSearchViewHolder) holder;

        // Each hex code must start with '#' and be parseable by Color.parseColor or binding
        // throws.
        int color = Color.parseColor((String) hexCodes.get(position));
        nameHolder.cardView.setCardBackgroundColor(color);
        nameHolder.nameView.setText((CharSequence) names.get(position));
        nameHolder.codeView.setText((CharSequence) hexCodes.get(position));
        nameHolder.codeView.setAllCaps(true);

        // Drops the '#' and reads the rest as RGB; an 8-digit code would overflow parseInt.
        int currentColor = Integer.parseInt(((String) hexCodes.get(position)).substring(1), 16);
        float[] rgb = {Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)};
        // Weighted perceived brightness; dark colors get white text
        int brightness = (int) Math.sqrt(rgb[2] * rgb[2] * 0.068 + (rgb[1] * rgb[1] * 0.691 + rgb[0] * rgb[0] * 0.241));
        if (brightness < 150)
        {
            nameHolder.nameView.setTextColor(-1);
            nameHolder.codeView.setTextColor(-1);
            nameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
            nameHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
        } else
        {
            int shadowColor = g_2.b(nameHolder.nameView.getContext(), R.color.white_grey);
            nameHolder.nameView.setTextColor(-16777216);
            nameHolder.codeView.setTextColor(-16777216);
            nameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
            nameHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
        }

        nameHolder.cardView.setOnClickListener(new w_2(this, position, 2));
    }

	@Override
	public int b()
	{
		// Row count follows names; hexCodes is assumed to match it.
		if (names == null)
			return 0;

		return names.size();
	}

	@Override
	public long c(int position)
	{
		// Stable ids are just positions, so they shift whenever filtering changes the lists.
		return position;
	}

	@Override
	public String a(int index)
	{
		return String.format("%d", index + 1);
	}

	/**
	 * Replaces both lists with entries of k_2.o whose value contains the query; an empty query
	 * matches every entry, and order follows that map's iteration.
	 */
	public void filter(String text)
	{
		String query = text.toLowerCase(Locale.getDefault());
		names = new ArrayList();
		hexCodes = new ArrayList();

		for (Object entry : k_2.o.entrySet())
		{
			Map.Entry item = (Map.Entry) entry;

			if (((String) item.getValue()).toLowerCase(Locale.getDefault()).contains(query))
			{
				names.add((String) item.getValue());
				hexCodes.add((String) item.getKey());
			}
		}

		d();
	}
}
