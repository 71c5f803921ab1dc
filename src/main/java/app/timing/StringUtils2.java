package app.timing;

/**
 * Text checks for masked input fields.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * True when the text is a mask separator: blank, such as the space between card-number groups.
     */
    public static boolean isSeparator(CharSequence text) {
        return text.length() > 0 && text.toString().trim().isEmpty();
    }
}
