package text;

/** Hash and toString steps shared by the generated data-class methods. */
public final class ToStringFinisher {
    private ToStringFinisher() {
    }

    /** Adds the next field's hash to the running hash, then multiplies by the factor. */
    public static int combine(int hash, int factor, Object field) {
        return (hash + (field == null ? 0 : field.hashCode())) * factor;
    }

    public static String finish(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
