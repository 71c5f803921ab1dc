/*
 * Finishes the generated data-class methods: it folds field hashes, closes toString text and
 * builds overflow messages.
 */
package text;

/** Hash and toString steps shared by the generated data-class methods. */
public final class ToStringFinisher {
    private ToStringFinisher() {
    }

    /** Adds the next field's hash to the running hash, then multiplies by the factor. */
    public static int combine(int hash, int factor, Object field) {
        // A null field counts as 0, so combine(2, 31, null) gives 62.
        return (hash + (field == null ? 0 : field.hashCode())) * factor;
    }

    public static String finish(StringBuilder builder, int value, String suffix) {
        // Appends the last int and the suffix, then returns the whole text.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The message followed by the value, as in "Value cannot fit in an int: 4294967296". */
    public static String withMessage(long value, String message) {
        return message + value;
    }
}
