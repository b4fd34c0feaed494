package models;

/** Red, green and blue channels (0-255) of one colour. */
public class RgbColor {
    /**
     * Nothing clamps these; callers keep each channel within 0-255.
     */
    public int red;
    public int green;
    public int blue;
}
