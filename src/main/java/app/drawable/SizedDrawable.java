/*
 * Wraps a Drawable through its superclass but reports the width and height given at construction
 * as its intrinsic size.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import h.j_2;

public final class SizedDrawable extends j_2
{
	public final int height;
	public final int width;

	public SizedDrawable(Drawable drawable, int width, int height)
	{
		super(drawable);
		this.width = width;
		this.height = height;
	}

	@Override
	public final int getIntrinsicWidth()
	{
		return width;
	}

	@Override
	public final int getIntrinsicHeight()
	{
		return height;
	}
}
