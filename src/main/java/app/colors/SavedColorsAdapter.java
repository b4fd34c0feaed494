/*
 * Lists saved colours as cards showing the date, time, name and note, plus the colour in hex, RGB
 * and HSV form. items is the caller's list and is what the RecyclerView shows. filteredItems is
 * the full source that filter copies matches from, so it must be filled before filter runs, or the
 * list empties. Taps go to the SavedColorListener.
 */
package app.colors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;
import com.milera.colordetector.database.CSDatabase;

import models.RgbColor;
import util.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import model.SavedColor;

public final class SavedColorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Shared by every adapter instance and overwritten on each bind; it only carries the channel
	 * values to the RGB and HSV steps that follow.
	 */
	public static final RgbColor rgbScratch = new RgbColor();

	public final SavedColorListener listener;
	public final Object lock = new Object();
	public final Context context;
	public final CSDatabase database;
	public final List items;
	/**
	 * Starts empty; filter reads from it and never writes to it.
	 */
	public List filteredItems;

	public SavedColorsAdapter(Context context, List value, SavedColorListener listener)
	{
		this.context = context;
		items = value;
		filteredItems = new ArrayList<>();
		this.listener = listener;
		database = CSDatabase.getInstance(context);
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows.
		if (items == null)
			return 0;

		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		SavedColorViewHolder holder = (SavedColorViewHolder) viewHolder;
		SavedColor item = (SavedColor) items.get(position);

		// A null entry leaves the recycled views showing whatever was bound to them before.
		if (item != null)
		{
			holder.dateView.setText(item.date);
			holder.timeView.setText(item.time);
			holder.lastModifiedView.setText(item.lastModified);
			holder.colorView.setCardBackgroundColor(item.color);
			holder.colorNameView.setText(item.name);
			holder.hexCodeView.setText(String.format("#" + TextHelper.hexDigits(item.color)));
			holder.hexCodeView.setAllCaps(true);

			// Assumes hexDigits returns at least six hex digits, two per channel starting at red; a
			// shorter string throws.
			String hex = TextHelper.hexDigits(item.color);
			// Each pair of hex digits is one channel: "3366cc" gives red 51, green 102 and blue
			// 204, shown as "51, 102, 204".
			int red = Integer.valueOf(hex.substring(0, 2), 16);
			int green = Integer.valueOf(hex.substring(2, 4), 16);
			int blue = Integer.valueOf(hex.substring(4, 6), 16);
			RgbColor rgb = rgbScratch;
			rgb.red = red;
			rgb.green = green;
			rgb.blue = blue;

			holder.rgbCodeView.setText(rgb.red + ", " + rgb.green + ", " + rgb.blue);
			float[] hsv = new float[3];
			// RGBToHSV gives hue in degrees from 0 to 360 and saturation and value from 0 to 1, so
			// pure red prints "0.00, 1.00, 1.00"; Locale.ENGLISH keeps a dot as the decimal
			// separator.
			Color.RGBToHSV(rgb.red, rgb.green, rgb.blue, hsv);
			holder.hsvCodeView.setText(String.format(Locale.ENGLISH, "%.02f", hsv[0]) + ", " + String.format(Locale.ENGLISH, "%.02f", hsv[1]) + ", " + String.format(Locale.ENGLISH, "%.02f", hsv[2]));
			holder.noteView.setText(context.getString(R.string.note) + item.note);
			holder.colorNameView.setShadowLayer(1.5F, 1.0F, 1.0F, -16777216);
			holder.rgbView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			holder.rgbCodeView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			holder.hsvView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			holder.hsvCodeView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			holder.hexView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			holder.hexCodeView.setShadowLayer(1.3F, 1.0F, 1.0F, -16777216);
			// The last-modified row and its dividers are hidden (GONE) when there is no text
			int sharedBit = (holder.lastModifiedView.getText().toString().equals("") ? 8 : 0);
			holder.topDivider.setVisibility(sharedBit);
			holder.lastModifiedView.setVisibility(sharedBit);
			holder.bottomDivider.setVisibility(sharedBit);
			// A row tap opens the colour's options; a swatch tap speaks its name.
			holder.rootView.setOnClickListener(v -> listener.onSavedColorClick(item));
			holder.colorView.setOnClickListener(v -> listener.onSavedColorSpeak(item));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new SavedColorViewHolder(LayoutInflater.from(context).inflate(R.layout.result_saved_item, parent, false));
	}

	public String getSectionName(int index)
	{
		return String.format("%d", index + 1);
	}

	public void filter(String text)
	{
		String query = text.toLowerCase(Locale.getDefault());
		// Clears the caller's list in place, so anything else holding that list sees the filtered
		// contents.
		items.clear();

		if (query.length() == 0)
		{
			// An empty query restores every item from filteredItems.
			items.addAll(filteredItems);
		}
		else
		{
			for (Object item : filteredItems)
			{
				if (((SavedColor) item).name.toLowerCase(Locale.getDefault()).contains(query))
					items.add((SavedColor) item);
			}
		}

		notifyDataSetChanged();
	}
}
