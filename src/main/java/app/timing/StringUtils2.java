/*
 * Static text helpers for masked input and for reading browser details given as comma-joined
 * "KEY:value" entries.
 */
package app.timing;

import text.PadUtils;

/**
 * Text checks for masked input fields, and reading of "KEY:value" browser details.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * True when the text is a mask separator: blank, such as the space between card-number groups.
     */
    public static boolean isSeparator(CharSequence text) {
        // Empty text is not a separator but " " is, and " a" is not; trim also strips control
        // characters, so text made only of those counts as a separator too.
        return text.length() > 0 && text.toString().trim().isEmpty();
    }

    /**
     * The value after "key:" in the comma-joined browser details the payment page's script returns,
     * up to the next ",KEY:" entry or the end; "" when the key is absent.
     */
    public static String getValueAfterInfoElementKey(String text, String key) {
        // Pattern.quote keeps regex characters in the key literal; the lazy group stops at the
        // first comma followed by capitals and a colon. For example, key "OS" in "OS:Android
        // 14,LANG:fr" gives "Android 14", and a null text gives "".
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(key + ":") + "(.*?)(?=,[A-Z]+:|$)").matcher(text == null ? "" : text);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The text padded on the left with zeros to the given length, as in "3" to "03". */
    public static String padLeft(int length, String value) {
        // PadUtils.padLeft pads value on the left with "0" up to length.
        return PadUtils.padLeft(length, value, "0");
    }

    /** Whether the two texts are equal, ignoring case or not (Kotlin's String.equals(other, ignoreCase)). */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        // Null-tolerant: two nulls are equal, and null against a non-null string is not.
        return kotlin.text.StringsKt.equals(a, b, ignoreCase);
    }
}
