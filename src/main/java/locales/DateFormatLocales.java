/*
 * Holds the French locale used for card dates under two names that point to the same Locale
 * object.
 */
package locales;

import java.util.Locale;

/** The locale the card's dates are formatted and parsed in. */
public final class DateFormatLocales {
    private DateFormatLocales() {
    }

    public static final Locale locale = Locale.FRANCE;
    public static final Locale DATE_LOCALE = locale;
}
