package app.picker;

/**
 * Told of each colour the picker wheel selects.
 */
public interface ColorChangedListener {
    /**
     * color is a packed ARGB int, as android.graphics.Color uses.
     */
    void onColorChanged(int color);
}
