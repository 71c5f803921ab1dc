/*
 * Builds the opening part of a generated toString text and returns the builder open, so the caller
 * can keep appending.
 */
package strings;

/** Starts the text of a generated toString method. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Joins the five parts in order: format("Range[first=", 1, ", last=", 9, "]") gives
     * "Range[first=1, last=9]", and a null value appends as "null".
     */
    public static StringBuilder format(String first, Object firstValue, String second, Object secondValue, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        builder.append(third);
        return builder;
    }

    /** Appends the class name and the opening text, as in "cmap.CmapBinaryRange[first=". */
    public static void appendPrefix(Class<?> type, StringBuilder builder, String opening) {
        builder.append(type.getName());
        builder.append(opening);
    }
}
