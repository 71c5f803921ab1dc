package text;

/** String building helpers of generated toString methods. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
