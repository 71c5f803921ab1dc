package strings;

/** Starts the text of a generated toString method. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static StringBuilder format(String first, Object firstValue, String second, Object secondValue, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        builder.append(third);
        return builder;
    }
}
