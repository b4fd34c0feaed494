/*
 * Holds fixed arrays of attribute resource IDs, one array per widget kind, as shared static
 * tables. The class is abstract and has only these arrays, so callers read them without making an
 * instance.
 */
package app.ui;

public abstract class AttributeIds {
    public static final int[] floatingLabelAttrs = {2130904029, 2130904030, 2130904031};
    public static final int[] colorPickerAttrs = {2130903516, 2130903517, 2130903518, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533};
    public static final int[] progressAttrs = {2130903275, 2130903276};
    public static final int[] switchAttrs = {2130903335, 2130903336};
    public static final int[] dialogAttrs = {2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986};
    public static final int[] buttonAttrs = {2130904032};
}
