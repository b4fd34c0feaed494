/*
 * A radio button that can tint itself from theme colors. The constructor wraps the context in a
 * theme overlay, applies a button tint from styled attribute 0 if present, and reads a flag from
 * attribute 1. When the flag is on and there is still no tint at attach time, onAttachedToWindow
 * builds a four-state tint from the theme's activated, on-surface and surface colors.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import compat.CompoundButtonCompat;

import com.milera.colordetector.R;

import theme.ThemeOverlay;

import styling.AttributeReader;

import support.ThemeResources;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Enabled/checked state combinations used for the theme tint list.
     */
    public static final int[][] stateLists = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and cached; later theme changes do not rebuild it.
     */
    public ColorStateList materialThemeTintList;
    /**
     * Read from attribute index 1 and false when that attribute is absent.
     */
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlay is applied before super runs, so getContext() below resolves attributes
        // against the wrapped theme.
        super(ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context context2 = getContext();
        TypedArray a = AttributeReader.obtainStyledAttributes(context2, attrs, styleable.Styleables.radioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Only an explicitly given tint is set; otherwise the button keeps its default tint.
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this,
                    ThemeResources.getColorStateList(context2, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // An explicit tint from attribute 0 makes this non-null, so the theme colors never
            // override a tint set in XML.
            ColorStateList currentTintList = Build.VERSION.SDK_INT >= 21 ? buttontint.ButtonTintApi21.getButtonTintList(this) : getSupportButtonTintList();
            if (currentTintList == null) {
                // Called with true here, which builds or reuses the cached theme tint list.
                setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * Whether to use the theme colors for the button tint. If enabled and no button tint is
     * explicitly defined, this will override the default button tint.
     *
     * @param useMaterialThemeColors Whether to use the theme colors for the button tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also clears any tint applied earlier.
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int colorControlActivated = colors.ColorLayers.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = colors.ColorLayers.getColor(this, R.attr.colorOnSurface);
            int colorSurface = colors.ColorLayers.getColor(this, R.attr.colorSurface);
            int[] colors =
                    new int[stateLists.length];
            // Indices follow stateLists. Enabled and checked gets the full activated color.
            // Enabled and unchecked gets on-surface at 0.54. Both disabled states get on-surface
            // at 0.38. Each color is layered over the surface color.
            colors[0] = layerColor(colorSurface, colorControlActivated, 1f);
            colors[1] =
                    layerColor(colorSurface, colorOnSurface, 0.54F);
            colors[2] =
                    layerColor(colorSurface, colorOnSurface, 0.38F);
            colors[3] =
                    layerColor(colorSurface, colorOnSurface, 0.38F);
            // The list is cached, so it is built only the first time.
            materialThemeTintList = new ColorStateList(stateLists, colors);
        }
        return materialThemeTintList;
    }

    private static int layerColor(int background, int overlay, float alpha) {
        return colors.ColorLayers.layer(background, overlay, alpha);
    }
}
