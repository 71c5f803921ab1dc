package comparisons;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's compareValues (nulls first) for the generated comparators. */
public final class NullableIntComparator {
    private NullableIntComparator() {
    }

    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static int compareNullable(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
