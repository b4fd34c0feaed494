package app.colorpicker2;

/**
 * Marks the screen that ColorPickerTouchListener reports picked colours to.
 */
public interface OnColorPickedListener {
}
