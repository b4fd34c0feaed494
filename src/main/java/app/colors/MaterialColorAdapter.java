package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.d_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.qh1;
import com.milera.colordetector.R;

import d0.g_2;

import app.adapters.x0_2;

import m1.e1_2;
import m1.f0_2;

import m2.y_2;

import model.MaterialColor;

import java.util.List;

/**
 * One adapter for two row kinds chosen by type: 0 shows names, 1 and any other value show shade
 * and code details.
 */
public final class MaterialColorAdapter extends f0_2
{
	/**
	 * Listener is cast to x0_2 for type 0 and to qh1 for type 1; a listener of the wrong type
	 * throws ClassCastException on bind.
	 */
	public Object listener;
	public final LayoutInflater inflater;
	public final List items;
	public final int type;

	/**
	 * Both branches set the same fields; type only changes which layout and bind path are used
	 * later.
	 */
	public MaterialColorAdapter(Context context, List items, int type)
	{
		this.type = type;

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
	public int b()
	{
		// A null list counts as empty for either type.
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
	public void e(e1_2 holder, int position)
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

				// y_2.D picks the text scheme: true gives black text with a light shadow, false
				// white text with black shadow.
				if (y_2.D(color))
					textColor = g_2.b(colorNameHolder.nameView.getContext(), R.color.black);
                else
					textColor = g_2.b(colorNameHolder.nameView.getContext(), R.color.white);

				if (y_2.D(color))
					shadowColor = g_2.b(colorNameHolder.nameView.getContext(), R.color.white_grey);
                else
					shadowColor = g_2.b(colorNameHolder.nameView.getContext(), R.color.black);

				colorNameHolder.cardView.setCardBackgroundColor(color);
				colorNameHolder.nameView.setText(item.name);
				colorNameHolder.nameView.setTextColor(textColor);
				colorNameHolder.nameView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);

				// Clicks are wired only when a listener is set; rows bound earlier keep whatever
				// listener they had.
				if ((x0_2) listener != null)
					colorNameHolder.cardView.setOnClickListener(new d_2(this, 3, colorNameHolder));

				break;
			}
			case 1:
			default:
			{
				ColorDetailViewHolder colorDetailHolder = (ColorDetailViewHolder) holder;
				MaterialColor item = (MaterialColor) items.get(position);
				int shadowColor;
				int color = item.color;
				int textColor;

				if (y_2.D(color))
					textColor = g_2.b(colorDetailHolder.shadeView.getContext(), R.color.black);
                else
					textColor = g_2.b(colorDetailHolder.shadeView.getContext(), R.color.white);

				if (y_2.D(color))
					shadowColor = g_2.b(colorDetailHolder.shadeView.getContext(), R.color.white_grey);
                else
					shadowColor = g_2.b(colorDetailHolder.shadeView.getContext(), R.color.black);

				colorDetailHolder.cardView.setCardBackgroundColor(color);
				colorDetailHolder.shadeView.setText(item.shade);
				colorDetailHolder.codeView.setText(item.code);
				colorDetailHolder.shadeView.setTextColor(textColor);
				colorDetailHolder.codeView.setTextColor(textColor);
				colorDetailHolder.shadeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);
				colorDetailHolder.codeView.setShadowLayer(1.3F, 1.0F, 1.0F, shadowColor);

				if ((qh1) listener != null)
					colorDetailHolder.cardView.setOnClickListener(new d_2(this, 4, colorDetailHolder));

				break;
			}
		}
	}

	@Override
	public e1_2 f(RecyclerView parent)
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
				// Any type other than 0 uses the detail layout, matching the default branch in e.
				return new ColorDetailViewHolder(inflater.inflate(R.layout.material_detail_item, parent, false));
			}
		}
	}
}
