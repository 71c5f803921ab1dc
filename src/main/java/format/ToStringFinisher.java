/*
 * A static helper that concatenates prefix, the integer in decimal and suffix; a null prefix
 * prints as "null".
 */
package format;

/** String building shared by the generated toString methods. */
public final class ToStringFinisher {
    private ToStringFinisher() {
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
