/*
 * Turns an ISO-8601 string into a java.util.Date through Joda-Time's DateTime.
 */
package dates;

import java.util.Date;

import org.joda.time.DateTime;

/** Parses the ISO-8601 dates the SDK and its back end exchange. */
public final class DateHelper {
    private DateHelper() {
    }

    public static Date parse(String value) {
        // Text that cannot be parsed throws instead of returning null.
        return new DateTime(value).toDate();
    }
}
