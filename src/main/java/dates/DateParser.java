/*
 * Each call builds its own formatter because SimpleDateFormat is not thread-safe, and input that
 * does not fit throws ParseException.
 */
package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parses the dates typed in the forms, day/month/year with slashes (dd/MM/yyyy). */
public final class DateParser {
    private DateParser() {
    }

    public static Date parse(String value) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
        // Strict mode rejects day 31 of month 02 instead of rolling it over into the next month.
        format.setLenient(false);
        return format.parse(value);
    }
}
