/*
 * Stand-in for Compose's TextRange checks on a packed range (start in the upper, end in the lower 32 bits).
 */
package text;

public final class TextRanges {
    private TextRanges() {
    }

    public static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
