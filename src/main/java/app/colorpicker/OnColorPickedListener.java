package app.colorpicker;

/**
 * Marks the screen that ColorPickerTouchListener reports picked colours to.
 */
public interface OnColorPickedListener {
}
