package app.colors;

/**
 * Told which search result was tapped.
 */
public interface ActivityHolder {
    /**
     * Called with the tapped result's colour name and its hex string.
     */
    void onResultClick(String name, String hex);
}
