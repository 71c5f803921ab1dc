package text;

import kotlin.text.StringsKt;

/** Left or right padding of a string to a fixed length. */
public final class PadUtils {
    private PadUtils() {
    }

    /** Pads value on the left with the first character of pad until it is length long. */
    public static String padLeft(int length, String value, String pad) {
        return StringsKt.padStart(value, length, pad.charAt(0));
    }

    /** Pads value on the right with the first character of pad until it is length long. */
    public static String padRight(int length, String value, String pad) {
        return StringsKt.padEnd(value, length, pad.charAt(0));
    }
}
