/*
 * Static date-text helpers; the private constructor prevents instances.
 */
package app.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text conversions. */
public final class DateUtils {
    private DateUtils() {
    }

    /** The date written with pattern from, rewritten with pattern to; the input itself when it does not parse. */
    public static String reformat(String date, String from, String to) {
        try {
            // Locale.ROOT keeps month names and digits independent of the device language. parse
            // stops where the pattern ends, so trailing text does not make it fail.
            Date parsed = new SimpleDateFormat(from, Locale.ROOT).parse(date);
            return parsed == null ? date : new SimpleDateFormat(to, Locale.ROOT).format(parsed);
        } catch (ParseException e) {
            // Only ParseException is caught; a null date makes parse throw NullPointerException,
            // which reaches the caller.
            return date;
        }
    }
}
