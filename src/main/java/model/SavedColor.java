package model;

/**
 * One saved colour, a row of the "colored" table. color is the packed ARGB int; note is the
 * user's description and lastModified the label the edit dialog writes.
 */
public class SavedColor {
    /**
     * Fields start unset: strings null, id and color 0, until the caller fills them.
     */
    public int id;
    public String name;
    public int color;
    public String date;
    public String time;
    public String note;
    public String lastModified;
}
