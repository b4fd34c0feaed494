/*
 * Binds a list of MaterialColor items in one of two modes fixed at construction: type 0 shows
 * palette cards with a name, and any other type shows shade cards with shade and code labels.
 * onCreateViewHolder and onBindViewHolder switch on the same type, so each bind casts to the
 * holder class that creation produced. Text and shadow colours follow TextHelper.isLight, and a
 * tap reports the row's position through listener.
 */
package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;

import util.TextHelper;




import model.MaterialColor;

import java.util.List;
import java.util.function.IntConsumer;

public final class MaterialColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Told the position of a tapped row: a palette for type 0, a shade for type 1.
	 */
	public IntConsumer listener;
	public final LayoutInflater inflater;
	public final List items;
	/**
	 * 0 selects palette rows; every other value selects shade rows, both in holder creation and in
	 * binding.
	 */
	public final int type;

	public MaterialColorAdapter(Context context, List items, int type)
	{
		this.type = type;

		// Both branches do the same work; type only changes behaviour in creation and binding.
		switch (type)
		{
			case 0:
			default:
			{
				inflater = LayoutInflater.from(context);
				this.items = items;

				break;
			}
			case 1:
			{
				inflater = LayoutInflater.from(context);
				this.items = items;

				break;
			}
		}
	}

	@Override
	public int getItemCount()
	{
		// A null list gives zero rows, whatever the type.
		int result = 0;

		switch (type)
		{
			case 0:
			{
				List items = this.items;

				if (items != null)
					result = items.size();

				return result;
			}
			case 1:
			default:
			{
				List items = this.items;

				if (items != null)
					result = items.size();

				return result;
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		switch (type)
		{
			case 0:
			{
				ColorNameViewHolder colorNameHolder = (ColorNameViewHolder) holder;
				MaterialColor item = (MaterialColor) items.get(position);
				int shadowColor;
				int color = item.color;
				int textColor;

				// TextHelper.isLight picks the text scheme: true gives black text with a light shadow, false
				// white text with black shadow.
				if (TextHelper.isLight(color))
					textColor = ContextCompat.getColor(colorNameHolder.nameView.getContext(), R.color.black);
                else
					textColor = ContextCompat.getColor(colorNameHolder.nameView.getContext(), R.color.white);

				if (TextHelper.isLight(color))
					shadowColor = ContextCompat.getColor(colorNameHolder.nameView.getContext(), R.color.white_grey);
                else
					shadowColor = ContextCompat.getColor(colorNameHolder.nameView.getContext(), R.color.black);

				colorNameHolder.cardView.setCardBackgroundColor(color);
				colorNameHolder.nameView.setText(item.name);
				colorNameHolder.nameView.setTextColor(textColor);
				colorNameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);

				// The click listener is attached only if listener is set at bind time, so
				// assigning it later reaches a row only after that row is rebound.
				if (listener != null)
					colorNameHolder.cardView.setOnClickListener(v -> listener.accept(colorNameHolder.getAdapterPosition()));

				break;
			}
			case 1:
			default:
			{
				// Type 1 and unknown types colour and shadow both labels, where type 0 has only
				// the name label.
				ColorDetailViewHolder colorDetailHolder = (ColorDetailViewHolder) holder;
				MaterialColor item = (MaterialColor) items.get(position);
				int shadowColor;
				int color = item.color;
				int textColor;

				if (TextHelper.isLight(color))
					textColor = ContextCompat.getColor(colorDetailHolder.shadeView.getContext(), R.color.black);
                else
					textColor = ContextCompat.getColor(colorDetailHolder.shadeView.getContext(), R.color.white);

				if (TextHelper.isLight(color))
					shadowColor = ContextCompat.getColor(colorDetailHolder.shadeView.getContext(), R.color.white_grey);
                else
					shadowColor = ContextCompat.getColor(colorDetailHolder.shadeView.getContext(), R.color.black);

				colorDetailHolder.cardView.setCardBackgroundColor(color);
				colorDetailHolder.shadeView.setText(item.shade);
				colorDetailHolder.codeView.setText(item.code);
				colorDetailHolder.shadeView.setTextColor(textColor);
				colorDetailHolder.codeView.setTextColor(textColor);
				colorDetailHolder.shadeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
				colorDetailHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);

				if (listener != null)
					colorDetailHolder.cardView.setOnClickListener(v -> listener.accept(colorDetailHolder.getAdapterPosition()));

				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (type)
		{
			case 0:
			{
				return new ColorNameViewHolder(inflater.inflate(R.layout.material_name_item, parent, false));
			}
			case 1:
			default:
			{
				// Unknown types end up here, which matches the shade holder that binding casts to.
				return new ColorDetailViewHolder(inflater.inflate(R.layout.material_detail_item, parent, false));
			}
		}
	}
}
