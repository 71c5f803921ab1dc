/*
 * Small builders and hash steps called from generated toString and hashCode code, plus one Compose
 * helper that stores a key hash and then applies a value.
 */
package text;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** String building helpers of generated toString methods. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Concatenates the five strings in order into a new builder that the caller keeps appending
     * to.
     */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Adds an int field to the running hash, then multiplies by the factor. */
    public static int combineIntHash(int value, int hash, int factor) {
        // With hash 2, value 5 and factor 31, the result is (2 + 5) * 31 = 217; int overflow wraps
        // without error.
        return (hash + value) * factor;
    }

    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Builds "prefix" + first + "middle" + second + "suffix", as the chunked log lines read. */
    public static StringBuilder formatPair(int first, int second, String prefix, String middle, String suffix) {
        // formatPair(1, 4, "chunk ", " of ", "") gives "chunk 1 of 4".
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    /** Stores the compound key hash and hands it to the node's updater (Compose's Updater.set). */
    public static void applyKeyHash(int hash, Composer composer, int value, Function2 updater) {
        // The hash goes into the composer's remembered slot first, then the value goes to the
        // updater.
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), updater);
    }
}
