/*
 * One shared, mutable array of twelve attribute ids in a fixed order.
 */
package ui.attrs;

public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS = {16842948, 16842987, 16842993, 2130903519, 2130903520, 2130903521, 2130903534,
            2130903535, 2130903687, 2130903997, 2130904058, 2130904069};
}
