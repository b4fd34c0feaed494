// Stands in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (package-private there).
package graphics;

public interface ResultCallback {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
