/*
 * Reads elevation overlay settings from the context's theme once, at construction. It stores
 * whether overlays are enabled, the overlay, accent overlay and surface colors, and the display
 * density. Each color is resolved with 0 passed as its fallback argument.
 */
package ui.elevation;

import android.content.Context;

import com.google.android.gms.internal.play_billing.l0_2;
import com.milera.colordetector.R;

import theme.ThemeColors;

public final class ElevationOverlayProvider
{
  public static final int MIN_ELEVATION_DP;
  public final int accentOverlayColor;
  public final float density;
  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int surfaceColor;

  static
  {
    // Math.round of 5.1000000000000005 gives 5, so MIN_ELEVATION_DP is 5.
    MIN_ELEVATION_DP = (int)Math.round(5.1000000000000005);
  }

  public ElevationOverlayProvider(Context context)
  {
    super();
    final boolean overlayEnabled = l0_2.k(context, R.attr.elevationOverlayEnabled, false);
    final int roundColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
    final int roundAccentColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
    final int roundSurfaceColor = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
    // Density is the dp-to-pixel scale factor, for example 2.0 on an xhdpi screen.
    final float displayDensity = context.getResources().getDisplayMetrics().density;
    this.overlayEnabled = overlayEnabled;
    this.overlayColor = roundColor;
    this.accentOverlayColor = roundAccentColor;
    this.surfaceColor = roundSurfaceColor;
    this.density = displayDensity;
  }
}
