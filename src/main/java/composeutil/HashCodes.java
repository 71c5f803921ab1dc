/*
 * A static helper with no state. Callers carry acc through successive calls.
 */
package composeutil;

/** Hash folding step of generated data-class hashCode methods. */
public final class HashCodes {
    private HashCodes() {
    }

    /** (acc + value.hashCode()) * multiplier */
    public static int combine(int acc, int multiplier, String value) {
        // E.g. acc 1, multiplier 31, "a" (hash 97) gives 98 × 31 = 3038. Overflow wraps, and a
        // null value throws.
        return (acc + value.hashCode()) * multiplier;
    }
}
