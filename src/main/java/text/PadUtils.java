/*
 * Pads strings to a fixed width and title-cases names; padding uses only the first character of
 * the pad string.
 */
package text;

import kotlin.text.StringsKt;

/** Left or right padding of a string to a fixed length. */
public final class PadUtils {
    private PadUtils() {
    }

    /** Pads value on the left with the first character of pad until it is length long. */
    public static String padLeft(int length, String value, String pad) {
        // A value already at or beyond length comes back unchanged; an empty pad fails at
        // charAt(0) with StringIndexOutOfBoundsException, as in padRight.
        return StringsKt.padStart(value, length, pad.charAt(0));
    }

    /** Pads value on the right with the first character of pad until it is length long. */
    public static String padRight(int length, String value, String pad) {
        return StringsKt.padEnd(value, length, pad.charAt(0));
    }

    /** A name as shown on the profile: lower case with each word's first letter in capitals, as CardInstance.capitalize writes it. */
    public static String pad(String value) {
        // Lower-casing uses the default locale, so the result can depend on the device language.
        char[] chars = value.toLowerCase(java.util.Locale.getDefault()).toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                found = false;
            }
        }
        return new String(chars);
    }
}
