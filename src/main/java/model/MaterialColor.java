package model;

/**
 * One row of the Material screens: a palette (name) or one of its shades (shade label and code).
 */
public class MaterialColor {
    /**
     * Fields start unset: strings null, color 0, until the caller fills them.
     */
    public String name;
    public String shade;
    public String textColor;
    public int color;
    public String code;
}
