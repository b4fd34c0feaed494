package app.menu;

/**
 * One main menu entry: its label and icon.
 */
public final class MenuEntry {
    public final String title;
    /**
     * A resource id for the icon, resolved by whoever shows the entry.
     */
    public final int iconRes;

    public MenuEntry(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
