package text;

import kotlin.text.StringsKt;

/** Left padding of a string to a fixed length. */
public final class PadUtils {
    private PadUtils() {
    }

    /** Pads value on the left with the first character of pad until it is length long. */
    public static String padLeft(int length, String value, String pad) {
        return StringsKt.padStart(value, length, pad.charAt(0));
    }
}
