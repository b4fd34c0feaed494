package util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.adapters.AppHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Colour naming and formatting: the named colours chosen in Settings (0 the full CSS/X11 list, 1
 * the 16 basic HTML colours), nearest-name lookup, hex codes and the dark/light text test.
 */
public final class TextHelper {

    /** Full list: the CSS/X11 named colours, "#RRGGBB" then name. */
    public static final String[] FULL = {
            "#F0F8FF", "Alice Blue", "#FAEBD7", "Antique White", "#7FFFD4", "Aquamarine", "#F0FFFF", "Azure",
            "#F5F5DC", "Beige", "#FFE4C4", "Bisque", "#000000", "Black", "#FFEBCD", "Blanched Almond",
            "#0000FF", "Blue", "#8A2BE2", "Blue Violet", "#A52A2A", "Brown", "#DEB887", "Burly Wood",
            "#5F9EA0", "Cadet Blue", "#7FFF00", "Chartreuse", "#D2691E", "Chocolate", "#FF7F50", "Coral",
            "#6495ED", "Cornflower Blue", "#FFF8DC", "Cornsilk", "#DC143C", "Crimson", "#00FFFF", "Cyan",
            "#00008B", "Dark Blue", "#008B8B", "Dark Cyan", "#B8860B", "Dark Golden Rod", "#A9A9A9", "Dark Gray",
            "#006400", "Dark Green", "#BDB76B", "Dark Khaki", "#8B008B", "Dark Magenta", "#556B2F", "Dark Olive Green",
            "#FF8C00", "Dark Orange", "#9932CC", "Dark Orchid", "#8B0000", "Dark Red", "#E9967A", "Dark Salmon",
            "#8FBC8F", "Dark Sea Green", "#483D8B", "Dark Slate Blue", "#2F4F4F", "Dark Slate Gray", "#00CED1", "Dark Turquoise",
            "#9400D3", "Dark Violet", "#FF1493", "Deep Pink", "#00BFFF", "Deep Sky Blue", "#696969", "Dim Gray",
            "#1E90FF", "Dodger Blue", "#B22222", "Fire Brick", "#FFFAF0", "Floral White", "#228B22", "Forest Green",
            "#DCDCDC", "Gainsboro", "#F8F8FF", "Ghost White", "#FFD700", "Gold", "#DAA520", "Golden Rod",
            "#808080", "Gray", "#008000", "Green", "#ADFF2F", "Green Yellow", "#F0FFF0", "Honey Dew",
            "#FF69B4", "Hot Pink", "#CD5C5C", "Indian Red", "#4B0082", "Indigo", "#FFFFF0", "Ivory",
            "#F0E68C", "Khaki", "#E6E6FA", "Lavender", "#FFF0F5", "Lavender Blush", "#7CFC00", "Lawn Green",
            "#FFFACD", "Lemon Chiffon", "#ADD8E6", "Light Blue", "#F08080", "Light Coral", "#E0FFFF", "Light Cyan",
            "#FAFAD2", "Light Golden Rod Yellow", "#D3D3D3", "Light Gray", "#90EE90", "Light Green", "#FFB6C1", "Light Pink",
            "#FFA07A", "Light Salmon", "#20B2AA", "Light Sea Green", "#87CEFA", "Light Sky Blue", "#778899", "Light Slate Gray",
            "#B0C4DE", "Light Steel Blue", "#FFFFE0", "Light Yellow", "#00FF00", "Lime", "#32CD32", "Lime Green",
            "#FAF0E6", "Linen", "#FF00FF", "Magenta", "#800000", "Maroon", "#66CDAA", "Medium Aquamarine",
            "#0000CD", "Medium Blue", "#BA55D3", "Medium Orchid", "#9370DB", "Medium Purple", "#3CB371", "Medium Sea Green",
            "#7B68EE", "Medium Slate Blue", "#00FA9A", "Medium Spring Green", "#48D1CC", "Medium Turquoise", "#C71585", "Medium Violet Red",
            "#191970", "Midnight Blue", "#F5FFFA", "Mint Cream", "#FFE4E1", "Misty Rose", "#FFE4B5", "Moccasin",
            "#FFDEAD", "Navajo White", "#000080", "Navy", "#FDF5E6", "Old Lace", "#808000", "Olive",
            "#6B8E23", "Olive Drab", "#FFA500", "Orange", "#FF4500", "Orange Red", "#DA70D6", "Orchid",
            "#EEE8AA", "Pale Golden Rod", "#98FB98", "Pale Green", "#AFEEEE", "Pale Turquoise", "#DB7093", "Pale Violet Red",
            "#FFEFD5", "Papaya Whip", "#FFDAB9", "Peach Puff", "#CD853F", "Peru", "#FFC0CB", "Pink",
            "#DDA0DD", "Plum", "#B0E0E6", "Powder Blue", "#800080", "Purple", "#663399", "Rebecca Purple",
            "#FF0000", "Red", "#BC8F8F", "Rosy Brown", "#4169E1", "Royal Blue", "#8B4513", "Saddle Brown",
            "#FA8072", "Salmon", "#F4A460", "Sandy Brown", "#2E8B57", "Sea Green", "#FFF5EE", "Sea Shell",
            "#A0522D", "Sienna", "#C0C0C0", "Silver", "#87CEEB", "Sky Blue", "#6A5ACD", "Slate Blue",
            "#708090", "Slate Gray", "#FFFAFA", "Snow", "#00FF7F", "Spring Green", "#4682B4", "Steel Blue",
            "#D2B48C", "Tan", "#008080", "Teal", "#D8BFD8", "Thistle", "#FF6347", "Tomato",
            "#40E0D0", "Turquoise", "#EE82EE", "Violet", "#F5DEB3", "Wheat", "#FFFFFF", "White",
            "#F5F5F5", "White Smoke", "#FFFF00", "Yellow", "#9ACD32", "Yellow Green"};

    /** Standard list: the 16 basic HTML colours. */
    public static final String[] STANDARD = {
            "#000000", "Black", "#C0C0C0", "Silver", "#808080", "Gray", "#FFFFFF", "White",
            "#800000", "Maroon", "#FF0000", "Red", "#800080", "Purple", "#FF00FF", "Fuchsia",
            "#008000", "Green", "#00FF00", "Lime", "#808000", "Olive", "#FFFF00", "Yellow",
            "#000080", "Navy", "#0000FF", "Blue", "#008080", "Teal", "#00FFFF", "Aqua"};

    /** Hex "#RRGGBB" -> name of the list in use; the finder searches it. */
    public static Map<String, String> colorNames = toMap(FULL);

    /** Picks the list stored by the Settings colour-data spinner. */
    public TextHelper(Context context) {
        // Replaces the static map for every caller, so constructing one switches the list
        // app-wide; any value but 1 gives the full list.
        colorNames = toMap(new AppHelper(context).getColorData() == 1 ? STANDARD : FULL);
    }

    /**
     * Reads pairs; an odd-length array throws ArrayIndexOutOfBoundsException. A repeated hex keeps
     * its first position but takes the last name.
     */
    public static Map<String, String> toMap(String[] pairs) {
        // Insertion order decides ties in nearestHex and the first match in toHex(String).
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /** "#RRGGBB" of the named colour nearest to rgb. */
    public static String nearestHex(int[] rgb) {
        String best = null;
        // Strict < keeps the earliest of equally near colours. Squared RGB distance: (250,0,0)
        // against Red gives 25.
        long bestDistance = Long.MAX_VALUE;
        for (String hex : colorNames.keySet()) {
            // Every key is parsed again on each call.
            int c = Color.parseColor(hex);
            long dr = Color.red(c) - rgb[0], dg = Color.green(c) - rgb[1], db = Color.blue(c) - rgb[2];
            // At most 3 * 255 * 255 = 195075.
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = hex;
            }
        }
        // Null only when the list is empty.
        return best;
    }

    /** Exact "#RRGGBB" of rgb. */
    public static String toHex(int[] rgb) {
        // Color.rgb does not mask its inputs, so a channel outside 0-255 spills into its
        // neighbours.
        return "#" + hexDigits(Color.rgb(rgb[0], rgb[1], rgb[2]));
    }

    /** "RRGGBB" of a colour int. */
    public static String hexDigits(int color) {
        // The mask drops alpha and %06X pads with zeros: 0xFF0000FF gives "0000FF". ROOT keeps
        // upper-casing independent of the device locale.
        return String.format(Locale.ROOT, "%06X", color & 0xFFFFFF);
    }

    /** Name of the named colour nearest to hex. */
    public static String getColorName(String hex) {
        // parseColor throws IllegalArgumentException on text it cannot read; alpha plays no part
        // in the match.
        int c = Color.parseColor(hex);
        return colorNames.get(nearestHex(new int[]{Color.red(c), Color.green(c), Color.blue(c)}));
    }

    public String colorNameOf(String hex) {
        return getColorName(hex);
    }

    /** Reverse lookup for the finder: "#RRGGBB" of a name of the list, "" when it is not there. */
    public String toHex(String name) {
        // Names are compared ignoring case; the first match in list order wins.
        for (Map.Entry<String, String> entry : colorNames.entrySet())
            if (entry.getValue().equalsIgnoreCase(name))
                return entry.getKey();
        return "";
    }

    /** Text for messages: the name of a listed hex code, any other text as it is. */
    public static String format(String text) {
        // Keys are upper case, so lower-case hex still matches; null text comes back as "null".
        String name = text == null ? null : colorNames.get(text.toUpperCase(Locale.ROOT));
        return name != null ? name : String.valueOf(text);
    }

    /** Reads "RRGGBB" or "#RRGGBB" as an opaque colour; anything else throws IllegalArgumentException. */
    public static int parseHex(String text) {
        String digits = text.startsWith("#") ? text.substring(1) : text;
        // Exactly six digits: "#FFF" and eight-digit ARGB are rejected here, though parseColor
        // would read them.
        if (!digits.matches("[0-9A-Fa-f]{6}"))
            throw new IllegalArgumentException("Unknown color: " + text);
        return Color.parseColor("#" + digits);
    }

    /** True for colours light enough to need dark text. */
    public static boolean isLight(int color) {
        // Relative luminance from 0 to 1: white is 1.0 and pure red about 0.21, so red takes white
        // text.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** True for colours dark enough to need white text. */
    public static boolean isDark(int[] rgb) {
        // Exactly 0.5 counts as dark.
        return !isLight(Color.rgb(rgb[0], rgb[1], rgb[2]));
    }

    /** The camera screen's name for isLight. */
    public boolean isLightColor(int[] rgb) {
        return isLight(Color.rgb(rgb[0], rgb[1], rgb[2]));
    }
}
