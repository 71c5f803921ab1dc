/*
 * Joins three strings. Java concatenation writes a null value as the text "null".
 */
package lock;

/** String building shared by the generated toString methods. */
public final class TextWrapper {
    private TextWrapper() {
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
