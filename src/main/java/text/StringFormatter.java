package text;

/** String building helpers of generated toString methods. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Adds an int field to the running hash, then multiplies by the factor. */
    public static int combineIntHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
