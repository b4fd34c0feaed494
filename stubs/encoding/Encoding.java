// Stands in for datatransport's Encoding (a named payload encoding).
package encoding;

/**
 * No name-based equals or hashCode, unlike the library's Encoding.
 */
public final class Encoding {
    private final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
