package androidx.lifecycle;

/** The shrunk build's shared string-building helpers, under the name the merged classes call. */
public final class f0_2 {
    private f0_2() {
    }

    /** A builder holding first, second and third in that order. */
    public static StringBuilder s(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** A builder holding prefix, value and then suffix, as in "overflow: 5 + ". */
    public static StringBuilder r(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
